/*
 * Forwards each editor state's audio subtrack list to a downstream collector, one emit per state,
 * without filtering out unchanged lists.
 */
package com.weltaren.animationscreen.timeline

import com.weltaren.whiteboard.sdk.api.recording.Subtrack
import com.weltaren.whiteboard.sdk.api.recording.editor.ITrackEditor

import kotlinx.coroutines.flow.FlowCollector

class AudioSubtracksCollector(private val collector: FlowCollector<List<Subtrack>>) :
    FlowCollector<ITrackEditor.State> {
    override suspend fun emit(value: ITrackEditor.State) {
        collector.emit(value.audioSubtracks)
    }
}
