/*
 * Maps an editor state flow to its audio subtrack lists by collecting the upstream through a fresh
 * AudioSubtracksCollector for each collect call.
 */
package com.weltaren.animationscreen.timeline

import com.weltaren.whiteboard.sdk.api.recording.Subtrack
import com.weltaren.whiteboard.sdk.api.recording.editor.ITrackEditor

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AudioSubtracksFlow(private val flow: Flow<ITrackEditor.State>) : Flow<List<Subtrack>> {
    override suspend fun collect(collector: FlowCollector<List<Subtrack>>) {
        flow.collect(AudioSubtracksCollector(collector))
    }
}
