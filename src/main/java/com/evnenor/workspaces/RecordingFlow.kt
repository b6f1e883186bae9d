package com.evnenor.workspaces

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RecordingFlow(private val upstream: Flow<Any?>): Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Each emitted state is reduced to the isRecording flag only.
        upstream.collect(RecordingFlowCollector(collector))
    }
}
