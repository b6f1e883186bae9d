package com.weltaren.whiteboard.sdk.api.project.projectconfigurator

import com.weltaren.whiteboard.sdk.source.wrappers.ProjectOrientation
import com.weltaren.whiteboard.sdk.source.wrappers.ProjectRatio

/**
 * Changes the open project's own settings: its name and its canvas size.
 */
interface IProjectConfigurator {
    /** False when the engine refused the name (or no project is open). */
    fun rename(name: String): Boolean

    /**
     * Suspends until the engine has resized the canvas; gives the engine's result, or Unit when
     * no project is open.
     */
    suspend fun changeSizeFor(
        orientation: ProjectOrientation?,
        ratio: ProjectRatio?,
        shouldUseCurrentScreenRatioAsOtherRatio: Boolean?,
    ): Any
}
