/*
 * Adapts a boolean collector to accept editor states, forwarding only each state's
 * selectionRenderingDisabled flag, one emission per incoming state.
 */
package com.weltaren.animationscreen.objectcontextmenu

import com.weltaren.whiteboard.sdk.api.project.editor.IProjectEditor
import kotlinx.coroutines.flow.FlowCollector

class SelectionRenderingDisabledCollector(private val collector: FlowCollector<Boolean>) :
    FlowCollector<IProjectEditor.State> {
    override suspend fun emit(value: IProjectEditor.State) {
        collector.emit(value.selectionRenderingDisabled)
    }
}
