/*
 * Adapts a flow of project editor states into a Boolean flow by collecting source through a
 * wrapping CanUndoCollector.
 */
package com.evnenor.workspaces

import com.weltaren.whiteboard.sdk.api.project.editor.IProjectEditor
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class CanUndoFlow(
    private val source: Flow<IProjectEditor.State>,
    ) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(CanUndoCollector(collector))
    }
}
