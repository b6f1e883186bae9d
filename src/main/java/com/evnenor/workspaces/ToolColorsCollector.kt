/*
 * Turns each tools state into a list of seven tool colors and forwards it downstream, one list per
 * state.
 */
package com.evnenor.workspaces

import com.weltaren.whiteboard.sdk.api.common.Color
import com.weltaren.whiteboard.sdk.api.tools.IToolsConfigurator
import kotlinx.coroutines.flow.FlowCollector

class ToolColorsCollector(
    private val collector: FlowCollector<List<Color>>
) : FlowCollector<IToolsConfigurator.State> {

    override suspend fun emit(value: IToolsConfigurator.State) {
        // The order is pen, draw fill, pencil, highlighter, shape border, shape fill, flood fill.
        // Reordering entries changes what each index holds.
        collector.emit(
            listOf(
                value.penColor,
                value.drawFillColor,
                value.pencilColor,
                value.highlighterColor,
                value.shapeBorderColor,
                value.shapeFillColor,
                value.floodFillColor,
            )
        )
    }
}
