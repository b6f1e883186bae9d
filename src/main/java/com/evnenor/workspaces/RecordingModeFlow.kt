/*
 * Exposes a flow of recording states as a flow of RecordingMode values, wrapping the collector in
 * RecordingModeCollector on each collect call.
 */
package com.evnenor.workspaces

import com.weltaren.whiteboard.sdk.api.recording.IRecording
import com.weltaren.whiteboard.sdk.source.wrappers.RecordingMode

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RecordingModeFlow(private val source: Flow<IRecording.State>) : Flow<RecordingMode> {
    override suspend fun collect(collector: FlowCollector<RecordingMode>) {
        val collection = RecordingModeCollector(collector)
        // The source is collected anew on each call, which returns when the source completes and
        // rethrows failures from the source or from downstream.
        source.collect(collection)
    }
}
