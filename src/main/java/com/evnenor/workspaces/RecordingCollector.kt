/*
 * Forwards each recording state's isRecording flag to a wrapped Boolean collector, without
 * filtering.
 */
package com.evnenor.workspaces

import com.weltaren.whiteboard.sdk.api.recording.IRecording

import kotlinx.coroutines.flow.FlowCollector

class RecordingCollector(private val collector: FlowCollector<Boolean>) :
    FlowCollector<IRecording.State> {
    override suspend fun emit(value: IRecording.State) {
        // One emission per incoming state, even when the flag has not changed.
        collector.emit(value.isRecording)
    }
}
