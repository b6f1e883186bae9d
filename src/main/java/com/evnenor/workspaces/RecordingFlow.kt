/*
 * Flow of Booleans built over a recording-state flow; collecting it wraps the downstream collector
 * in RecordingCollector and sends the source's values into it.
 */
package com.evnenor.workspaces

import com.weltaren.whiteboard.sdk.api.recording.IRecording

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RecordingFlow(private val source: Flow<IRecording.State>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        val collection = RecordingCollector(collector)
        source.collect(collection)
    }
}
