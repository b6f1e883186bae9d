/*
 * Turns a flow of zoom states into a flow of their isZooming flags.
 */
package com.evnenor.workspaces

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

public class ZoomingFlow<T>(private val flow: Flow<T>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Each collect call starts a new collection of the wrapped flow.
        flow.collect(ZoomingCollector(collector))
    }
}
