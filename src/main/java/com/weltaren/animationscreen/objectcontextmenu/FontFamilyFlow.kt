/*
 * Maps a flow of text editor states to a flow of font families. Each collect wraps the caller's
 * collector in a FontFamilyCollector and collects the source through it.
 */
package com.weltaren.animationscreen.objectcontextmenu

import com.weltaren.whiteboard.sdk.api.text.FontFamily
import com.weltaren.whiteboard.sdk.api.text.editor.ITextEditor
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FontFamilyFlow(
    private val source: Flow<ITextEditor.State>
) : Flow<FontFamily> {
    override suspend fun collect(collector: FlowCollector<FontFamily>) {
        // Every source state is emitted, including one whose font family matches the previous one.
        source.collect(FontFamilyCollector(collector))
    }
}
