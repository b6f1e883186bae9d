/*
 * Adapts a Boolean collector to receive project-editor states, passing on only each state's
 * canUndo flag.
 */
package com.evnenor.workspaces

import com.weltaren.whiteboard.sdk.api.project.editor.IProjectEditor
import kotlinx.coroutines.flow.FlowCollector

class CanUndoCollector(private val collector: FlowCollector<Boolean>) : FlowCollector<IProjectEditor.State> {
    override suspend fun emit(value: IProjectEditor.State) {
        collector.emit(value.canUndo)
    }
}
