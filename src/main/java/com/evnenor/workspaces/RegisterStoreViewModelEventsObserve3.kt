package com.evnenor.workspaces

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Same shape as Observe2 but reads a different field, so the two wrappers can share one upstream
 * flow.
 */
public class RegisterStoreViewModelEventsObserve3<T>(private val flow: Flow<T>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        flow.collect(RegisterStoreViewModelEventsObserve3Collector(collector))
    }
}
