package com.weltaren.animationscreen.timeline

import com.weltaren.whiteboard.sdk.api.recording.IRecording
import kotlinx.coroutines.flow.FlowCollector

/**
 * A [FlowCollector] of [IRecording.State] that collects emitted values using a delegated collector.
 *
 * @property collector the delegated [FlowCollector] for the resulting [Int] type.
 */
internal class StoreCurrentFrameCollector(private val collector: FlowCollector<Int>) :
    FlowCollector<IRecording.State> {

    /**
     * Emits the current frame index of [IRecording.State] to the delegated [collector].
     *
     * @param value the [IRecording.State] value to be emitted.
     */
    override suspend fun emit(value: IRecording.State) {
        // The frame index is passed through as given, with no clamping against framesCount, so any
        // range checks belong to whoever collects this value.
        collector.emit(value.currentFrameIndex)
    }

}
