/*
 * Forwards only the font family of each text editor state to a downstream collector, for use by
 * FontFamilyFlow.
 */
package com.weltaren.animationscreen.objectcontextmenu

import com.weltaren.whiteboard.sdk.api.text.FontFamily
import com.weltaren.whiteboard.sdk.api.text.editor.ITextEditor
import kotlinx.coroutines.flow.FlowCollector

class FontFamilyCollector<T>(
    private val collector: FlowCollector<FontFamily>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // The generic parameter is unchecked: a value that is not an ITextEditor.State throws
        // ClassCastException here.
        collector.emit((value as ITextEditor.State).fontFamily)
    }
}
