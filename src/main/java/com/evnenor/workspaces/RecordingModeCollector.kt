/*
 * Passes the mode of each recording state to a collector of RecordingMode values, one emission per
 * state.
 */
package com.evnenor.workspaces

import com.weltaren.whiteboard.sdk.api.recording.IRecording
import com.weltaren.whiteboard.sdk.source.wrappers.RecordingMode

import kotlinx.coroutines.flow.FlowCollector

class RecordingModeCollector(private val collector: FlowCollector<RecordingMode>) :
    FlowCollector<IRecording.State> {
    override suspend fun emit(value: IRecording.State) {
        // There is no deduplication, so an unchanged mode is emitted again with every state
        // update.
        collector.emit(value.mode)
    }
}
