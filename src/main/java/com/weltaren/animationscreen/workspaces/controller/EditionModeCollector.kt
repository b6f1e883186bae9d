/*
 * Forwards the mode of each project editor state to a downstream collector; EditionModeFlow
 * creates one of these for each of its collections.
 */
package com.weltaren.animationscreen.workspaces.controller

import com.weltaren.whiteboard.sdk.api.project.editor.IProjectEditor
import com.weltaren.whiteboard.sdk.source.wrappers.ProjectEditionMode
import kotlinx.coroutines.flow.FlowCollector

/**
 * EditionModeCollector
 * <BR></BR>
 * To support observing edition mode changed
 *
 */
internal class EditionModeCollector(
    private val collector: FlowCollector<ProjectEditionMode>,
) : FlowCollector<IProjectEditor.State> {
    override suspend fun emit(value: IProjectEditor.State) {
        // Suspends until the downstream collector has consumed the mode.
        collector.emit(value = value.mode)
    }
}
