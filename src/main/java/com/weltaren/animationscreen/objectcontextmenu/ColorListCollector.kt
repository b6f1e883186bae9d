package com.weltaren.animationscreen.objectcontextmenu

import com.weltaren.whiteboard.sdk.api.common.Color
import com.weltaren.whiteboard.sdk.api.text.editor.ITextEditor
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits the background colour, then the text colour, of each text editor state; readers index
 * the list in that order.
 */
class ColorListCollector(
    private val collector: FlowCollector<List<Color>>
) : FlowCollector<ITextEditor.State> {
    override suspend fun emit(value: ITextEditor.State) {
        collector.emit(listOf(value.backgroundColor, value.textColor))
    }
}
