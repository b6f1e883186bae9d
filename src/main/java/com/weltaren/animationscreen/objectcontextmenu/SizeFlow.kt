/*
 * Maps a flow of text editor states to a flow of sizes by collecting the source through a
 * SizeCollector.
 */
package com.weltaren.animationscreen.objectcontextmenu

import com.weltaren.whiteboard.sdk.api.text.editor.ITextEditor
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SizeFlow(
    private val source: Flow<ITextEditor.State>
) : Flow<Double> {
    override suspend fun collect(collector: FlowCollector<Double>) {
        // Repeated sizes are not filtered out.
        source.collect(SizeCollector(collector))
    }
}
