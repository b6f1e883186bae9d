/*
 * Contract for saving, closing, duplicating and discarding an open project, for checking the
 * project-count limit, and for tracking unsaved changes. Save and cleanup operations suspend,
 * while the limit check reports its result through a callback.
 */
package com.weltaren.animationscreen.project.save.projectsaver

import com.evnenor.analytics.ErrorData
import com.weltaren.animationscreen.project.save.projectsaver.data.OverwriteData

interface IProjectSaver {
    fun checkProjectLimit(onLimitReached: (Boolean) -> Unit)
    suspend fun saveAndClose(
        forceOverwrite: Boolean,
        onOverwrite: (data: OverwriteData) -> Unit,
        onError: (data: ErrorData) -> Unit
    ): Boolean

    fun isSavingToSameLocation(): Boolean
    suspend fun dismissAndClose()
    suspend fun duplicate()
    suspend fun deleteProjectAutoSaveFolder()
    fun hasChangesSinceOpening(): Boolean

    /**
     * Marks the project as changed.
     *
     * @param autosaveTimeoutInSeconds autosave timeout in seconds, or null
     */
    fun markProjectAsChanged(autosaveTimeoutInSeconds: Int?)
}
