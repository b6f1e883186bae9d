/*
 * Flow of frame counts that hands each upstream value to FrameCountFlowCollector, which emits an
 * Int downstream.
 */
package com.evnenor.workspaces

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FrameCountFlow(private val upstream: Flow<Any?>): Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        upstream.collect(FrameCountFlowCollector(collector))
    }
}
