/*
 * Turns a flow of text editor states into a flow of colour lists. Each collect subscribes to the
 * source anew and hands every state to a ColorListCollector that wraps the downstream collector.
 */
package com.weltaren.animationscreen.objectcontextmenu

import com.weltaren.whiteboard.sdk.api.common.Color
import com.weltaren.whiteboard.sdk.api.text.editor.ITextEditor
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ColorListFlow(
    private val source: Flow<ITextEditor.State>
) : Flow<List<Color>> {
    override suspend fun collect(collector: FlowCollector<List<Color>>) {
        // Nothing runs until this is called, and each call starts a separate collection of the
        // source.
        source.collect(ColorListCollector(collector))
    }
}
