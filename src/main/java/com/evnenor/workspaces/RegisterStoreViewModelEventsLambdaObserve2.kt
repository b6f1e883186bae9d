package com.evnenor.workspaces

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits one four-element list for each upstream value.
 */
public class RegisterStoreViewModelEventsLambdaObserve2<T>(private val flow: Flow<T>) : Flow<List<Any?>> {
    override suspend fun collect(collector: FlowCollector<List<Any?>>) {
        flow.collect(RegisterStoreViewModelEventsLambdaObserve2Collector(collector))
    }
}
