package com.evnenor.workspaces

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * This flow contains information about slide's index.
 * The first element is current index and the second element is slide count.
 * */
class SlideIndexFlow(private val upstream: Flow<Any?>): Flow<List<Int>> {
    override suspend fun collect(collector: FlowCollector<List<Int>>) {
        // Wraps the collector per collection, so every subscriber maps states independently.
        upstream.collect(SlideIndexFlowCollector(collector))
    }
}
