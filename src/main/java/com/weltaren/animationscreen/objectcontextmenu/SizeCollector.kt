/*
 * Forwards only the size of each text editor state, as a Double, to a downstream collector.
 */
package com.weltaren.animationscreen.objectcontextmenu

import com.weltaren.whiteboard.sdk.api.text.editor.ITextEditor
import kotlinx.coroutines.flow.FlowCollector

class SizeCollector<T>(
    private val collector: FlowCollector<Double>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // A value that is not an ITextEditor.State throws ClassCastException.
        collector.emit((value as ITextEditor.State).size)
    }
}
