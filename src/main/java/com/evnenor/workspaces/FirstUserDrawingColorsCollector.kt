/*
 * Maps each tools state to the first user's drawing colors and forwards them downstream as a
 * three-element list.
 */
package com.evnenor.workspaces

import com.weltaren.whiteboard.sdk.api.common.Color
import com.weltaren.whiteboard.sdk.api.tools.IToolsConfigurator
import kotlinx.coroutines.flow.FlowCollector

class FirstUserDrawingColorsCollector(
    private val collector: FlowCollector<List<Color>>
) : FlowCollector<IToolsConfigurator.State> {

    override suspend fun emit(value: IToolsConfigurator.State) {
        // The order is always pen, pencil, highlighter, and one list is emitted per incoming
        // state, even when it matches the previous one.
        collector.emit(
            listOf(
                value.firstUserDrawing.penColor,
                value.firstUserDrawing.pencilColor,
                value.firstUserDrawing.highlighterColor
            )
        )
    }
}
