package com.weltaren.animationscreen.timeline

import com.weltaren.whiteboard.sdk.api.recording.IRecording
import kotlinx.coroutines.flow.FlowCollector

/**
 * A [FlowCollector] of [IRecording.State] that collects emitted values using a delegated collector.
 *
 * @property collector the delegated [FlowCollector] for the resulting [Int] type.
 */
internal class StoreFramesCountCollector(private val collector: FlowCollector<Int>) :
    FlowCollector<IRecording.State> {

    /**
     * Emits the frames count of [IRecording.State] to the delegated [collector].
     *
     * @param value the [IRecording.State] value to be emitted.
     */
    override suspend fun emit(value: IRecording.State) {
        // The count is forwarded unchanged, including zero for an empty recording, and repeated
        // states yield repeated equal counts rather than being skipped.
        collector.emit(value.framesCount)
    }

}
