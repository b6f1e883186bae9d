/*
 * Collector that passes on only the frame count of each recording state.
 */
package com.evnenor.workspaces

import com.weltaren.whiteboard.sdk.api.recording.IRecording

import kotlinx.coroutines.flow.FlowCollector

class FrameCountFlowCollector<T>(private val downstream: FlowCollector<Int>): FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Any value that is not an IRecording.State throws here and ends the collection.
        val state = value as IRecording.State
        downstream.emit(state.framesCount)
    }
}
