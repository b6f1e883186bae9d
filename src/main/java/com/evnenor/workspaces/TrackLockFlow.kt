package com.evnenor.workspaces

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * This flow contains two booleans
 * - the first index shows whether the canvas track is locked or not
 * - the second index shows whether the audio track is locked or not
 * */
class TrackLockFlow(private val upstream: Flow<Any?>): Flow<List<Boolean>> {
    /**
     * Each collect starts a fresh upstream collection through a new collector.
     */
    override suspend fun collect(collector: FlowCollector<List<Boolean>>) {
        upstream.collect(TrackLockFlowCollector(collector))
    }
}
