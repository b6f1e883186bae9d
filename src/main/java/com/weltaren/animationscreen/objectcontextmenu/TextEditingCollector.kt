/*
 * Adapts a collector of Boolean values so it can collect editor states, passing on only each
 * state's isTextEditing flag.
 */
package com.weltaren.animationscreen.objectcontextmenu

import com.weltaren.whiteboard.sdk.api.project.editor.IProjectEditor
import kotlinx.coroutines.flow.FlowCollector

internal class TextEditingCollector(
    private val collector: FlowCollector<Boolean>
) : FlowCollector<IProjectEditor.State> {
    override suspend fun emit(value: IProjectEditor.State) {
        collector.emit(value.isTextEditing)
    }
}
