/*
 * Turns a zoom state flow into a Double flow by collecting source through a new ZoomStateCollector
 * per collect call.
 */
package com.evnenor.workspaces

import com.weltaren.whiteboard.sdk.api.zoom.IZoom
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ZoomStateFlow(
    private val source: Flow<IZoom.State>
) : Flow<Double> {
    override suspend fun collect(collector: FlowCollector<Double>) {
        source.collect(ZoomStateCollector(collector))
    }
}
