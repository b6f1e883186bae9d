package com.evnenor.workspaces

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Same shape as CanFillDrawingFlow but reads a different field, so the two wrappers can share one upstream
 * flow.
 */
public class CanFinishDrawingFlow<T>(private val flow: Flow<T>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        flow.collect(CanFinishDrawingCollector(collector))
    }
}
