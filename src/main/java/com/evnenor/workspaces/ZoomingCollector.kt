/*
 * Lets a Boolean collector receive zoom states by passing on only each state's isZooming flag.
 */
package com.evnenor.workspaces

import com.weltaren.whiteboard.sdk.api.zoom.IZoom
import kotlinx.coroutines.flow.FlowCollector

class ZoomingCollector<T> constructor(private val collector: FlowCollector<Boolean>): FlowCollector<T> {
    override suspend fun emit(value: T) {
        // A value that is not an IZoom.State makes this cast throw.
        collector.emit((value as IZoom.State).isZooming)
    }
}
