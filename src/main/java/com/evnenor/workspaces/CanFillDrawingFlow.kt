/*
 * Turns a flow of action states into a flow of their canFillDrawing flags, one output per upstream
 * value.
 */
package com.evnenor.workspaces

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

public class CanFillDrawingFlow<T>(private val flow: Flow<T>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Each collect call starts a new collection of the wrapped flow.
        flow.collect(CanFillDrawingCollector(collector))
    }
}
