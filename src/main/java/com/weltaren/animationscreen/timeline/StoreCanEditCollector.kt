package com.weltaren.animationscreen.timeline

import com.weltaren.whiteboard.sdk.api.recording.editor.ITrackEditor
import kotlinx.coroutines.flow.FlowCollector

/**
 * A [FlowCollector] of [ITrackEditor.State] that collects emitted values using a delegated collector.
 *
 * @property collector the delegated [FlowCollector] for the resulting `[Boolean]` type.
 */
internal class StoreCanEditCollector(
    private val collector: FlowCollector<Boolean>,
) : FlowCollector<ITrackEditor.State> {

    /**
     * Emits whether the [ITrackEditor.State] can be edited to the delegated [collector].
     *
     * @param value the [ITrackEditor.State] value to be emitted.
     */
    override suspend fun emit(value: ITrackEditor.State) {
        // Forwards one Boolean for every state received, with no filtering or deduplication, so an
        // unchanged canEdit is emitted again each time the state changes elsewhere.
        collector.emit(value.canEdit)
    }

}
