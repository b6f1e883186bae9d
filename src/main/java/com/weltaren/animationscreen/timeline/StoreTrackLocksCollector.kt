package com.weltaren.animationscreen.timeline

import com.weltaren.whiteboard.sdk.api.recording.editor.ITrackEditor
import kotlinx.coroutines.flow.FlowCollector

/**
 * A [FlowCollector] of [ITrackEditor.State] that collects emitted values using a delegated collector.
 *
 * @property collector the delegated [FlowCollector] for the resulting [List] of [Boolean] type.
 */
internal class StoreTrackLocksCollector(
    private val collector: FlowCollector<List<Boolean>>
) : FlowCollector<ITrackEditor.State> {

    /**
     * Emits the canvas and audio track lock flags of [ITrackEditor.State] to the delegated [collector].
     *
     * @param value the [ITrackEditor.State] value to be emitted.
     */
    override suspend fun emit(value: ITrackEditor.State) {
        // Order matters to readers of the list: index 0 is the canvas lock and index 1 the audio
        // lock, so a fully locked state yields [true, true].
        collector.emit(listOf(value.isCanvasTrackLocked, value.isAudioTrackLocked))
    }
}
