/*
 * Presents a flow of recording states as a flow of frame indices by sending each state through
 * FrameIndexCollector.
 */
package com.evnenor.workspaces

import com.weltaren.whiteboard.sdk.api.recording.IRecording

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FrameIndexFlow(private val source: Flow<IRecording.State>) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        val collection = FrameIndexCollector(collector)
        // Each collect call collects the source again, and errors from the source or from
        // downstream propagate out of this call.
        source.collect(collection)
    }
}
