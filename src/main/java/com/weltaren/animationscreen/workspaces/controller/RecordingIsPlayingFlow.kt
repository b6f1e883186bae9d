/*
 * Maps each recording state from the source flow to its playing flag, emitting one Boolean per
 * state.
 */
package com.weltaren.animationscreen.workspaces.controller

import com.weltaren.whiteboard.sdk.api.recording.IRecording
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RecordingIsPlayingFlow(
    private val source: Flow<IRecording.State>,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // No distinct filter is applied, so consecutive equal flags are all emitted.
        source.collect { state ->
            collector.emit(state.isPlaying)
        }
    }
}
