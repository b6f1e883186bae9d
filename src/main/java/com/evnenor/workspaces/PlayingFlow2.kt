/*
 * Turns a recording-state flow into a Boolean flow of isPlaying values, adapting each collector
 * with PlayingCollector2.
 */
package com.evnenor.workspaces

import com.weltaren.whiteboard.sdk.api.recording.IRecording

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PlayingFlow2(private val source: Flow<IRecording.State>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        val collection = PlayingCollector2(collector)
        // Suspends for the whole source collection, and an exception thrown downstream ends it
        // here.
        source.collect(collection)
    }
}
