/*
 * Passes each recording state's isPlaying flag downstream, so repeated equal flags are emitted
 * again rather than deduplicated.
 */
package com.weltaren.animationscreen.timeline

import com.weltaren.whiteboard.sdk.api.recording.IRecording

import kotlinx.coroutines.flow.FlowCollector

class PlayingStateCollector(private val collector: FlowCollector<Boolean>) :
    FlowCollector<IRecording.State> {
    override suspend fun emit(value: IRecording.State) {
        collector.emit(value.isPlaying)
    }
}
