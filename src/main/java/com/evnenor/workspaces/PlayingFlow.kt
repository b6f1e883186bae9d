/*
 * Presents a recording-state flow as a Boolean playing-status flow by routing every source state
 * through PlayingCollector.
 */
package com.evnenor.workspaces

import com.weltaren.whiteboard.sdk.api.recording.IRecording

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PlayingFlow(private val source: Flow<IRecording.State>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // A fresh adapter is made on each collect call, so several collectors subscribe
        // independently.
        val collection = PlayingCollector(collector)
        source.collect(collection)
    }
}
