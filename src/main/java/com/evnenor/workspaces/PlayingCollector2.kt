/*
 * Maps recording states to their isPlaying flag and hands each one to the wrapped Boolean
 * collector.
 */
package com.evnenor.workspaces

import com.weltaren.whiteboard.sdk.api.recording.IRecording

import kotlinx.coroutines.flow.FlowCollector

class PlayingCollector2(private val collector: FlowCollector<Boolean>) :
    FlowCollector<IRecording.State> {
    override suspend fun emit(value: IRecording.State) {
        // Emission suspends until the downstream collector returns, so a slow consumer holds up
        // the source.
        collector.emit(value.isPlaying)
    }
}
