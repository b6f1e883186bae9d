package com.weltaren.animationscreen.timeline

import com.weltaren.whiteboard.sdk.api.recording.IRecording
import kotlinx.coroutines.flow.FlowCollector

/**
 * A [FlowCollector] of [IRecording.State] that collects emitted values using a delegated collector.
 *
 * @property collector the delegated [FlowCollector] for the resulting [Boolean] type.
 */
internal class StoreHasActionsCollector(private val collector: FlowCollector<Boolean>) :
    FlowCollector<IRecording.State> {

    /**
     * Emits whether the actions of [IRecording.State] are present to the delegated [collector].
     *
     * @param value the [IRecording.State] value to be emitted.
     */
    override suspend fun emit(value: IRecording.State) {
        // Only the presence test reaches the collector, so callers never see the actions
        // themselves and get a fresh Boolean for each recording state.
        collector.emit(value.actions.hasActions())
    }

}
