/*
 * Turns recording states into isPlaying flags; each collect call subscribes to the upstream anew
 * through a PlayingStateCollector.
 */
package com.weltaren.animationscreen.timeline

import com.weltaren.whiteboard.sdk.api.recording.IRecording

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PlayingStateFlow(private val flow: Flow<IRecording.State>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        flow.collect(PlayingStateCollector(collector))
    }
}
