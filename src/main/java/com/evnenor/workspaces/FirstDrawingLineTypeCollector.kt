/*
 * Forwards the line type of each state's first user drawing to the wrapped collector, one value
 * per incoming tool-configurator state, suspending whenever the downstream does.
 */
package com.evnenor.workspaces

import com.weltaren.whiteboard.sdk.api.tools.IToolsConfigurator
import com.weltaren.whiteboard.sdk.source.wrappers.LineType
import kotlinx.coroutines.flow.FlowCollector

class FirstDrawingLineTypeCollector(private val collector: FlowCollector<LineType>) : FlowCollector<IToolsConfigurator.State> {
    override suspend fun emit(value: IToolsConfigurator.State) {
        collector.emit(value.firstUserDrawing.lineType)
    }
}
