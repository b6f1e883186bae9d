/*
 * Forwards each recording state's current frame index to a wrapped Int collector, one value per
 * incoming state.
 */
package com.evnenor.workspaces

import com.weltaren.whiteboard.sdk.api.recording.IRecording

import kotlinx.coroutines.flow.FlowCollector

class FrameIndexCollector(private val collector: FlowCollector<Int>) :
    FlowCollector<IRecording.State> {
    override suspend fun emit(value: IRecording.State) {
        // Suspends until downstream accepts the index; repeated indices pass through unfiltered.
        collector.emit(value.currentFrameIndex)
    }
}
