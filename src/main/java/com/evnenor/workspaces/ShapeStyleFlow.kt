/*
 * Turns a flow of tools-configurator states into a flow of four-item shape-style lists.
 */
package com.evnenor.workspaces

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

public class ShapeStyleFlow<T>(private val flow: Flow<T>) : Flow<List<Any?>> {
    override suspend fun collect(collector: FlowCollector<List<Any?>>) {
        // Each collect call starts a new collection of the wrapped flow.
        flow.collect(ShapeStyleCollector(collector))
    }
}
