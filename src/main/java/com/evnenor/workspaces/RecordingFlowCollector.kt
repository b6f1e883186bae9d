/*
 * Collector that maps each recording state to its isRecording flag; values of any other type throw
 * at the cast.
 */
package com.evnenor.workspaces

import com.weltaren.whiteboard.sdk.api.recording.IRecording

import kotlinx.coroutines.flow.FlowCollector

class RecordingFlowCollector<T>(private val downstream: FlowCollector<Boolean>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val state = value as IRecording.State
        downstream.emit(state.isRecording)
    }
}
