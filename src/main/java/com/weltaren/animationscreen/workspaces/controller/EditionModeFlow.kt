/*
 * Turns a flow of project editor states into a flow of their edition modes, wrapping the caller's
 * collector in a new EditionModeCollector each time it is collected.
 */
package com.weltaren.animationscreen.workspaces.controller

import com.weltaren.whiteboard.sdk.api.project.editor.IProjectEditor
import com.weltaren.whiteboard.sdk.source.wrappers.ProjectEditionMode
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * EditionModeFlow
 * <BR></BR>
 * To support observing edition mode changed
 */
internal class EditionModeFlow(
    private val flow: Flow<IProjectEditor.State>,
) : Flow<ProjectEditionMode> {
    override suspend fun collect(collector: FlowCollector<ProjectEditionMode>) {
        // Exceptions from the upstream or the downstream propagate out of collect.
        flow.collect(
            collector = EditionModeCollector(
                collector = collector,
            )
        )
    }
}
