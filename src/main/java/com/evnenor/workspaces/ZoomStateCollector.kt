/*
 * Forwards the interfaceZoom value of each zoom state downstream as a Double, one emission per
 * incoming state.
 */
package com.evnenor.workspaces

import com.weltaren.whiteboard.sdk.api.zoom.IZoom
import kotlinx.coroutines.flow.FlowCollector

internal class ZoomStateCollector(
    private val collector: FlowCollector<Double>
) : FlowCollector<IZoom.State> {
    override suspend fun emit(value: IZoom.State) {
        collector.emit(value.interfaceZoom)
    }
}
