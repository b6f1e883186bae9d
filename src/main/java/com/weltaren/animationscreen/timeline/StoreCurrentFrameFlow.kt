package com.weltaren.animationscreen.timeline

import com.weltaren.whiteboard.sdk.api.recording.IRecording
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A [Flow] of [IRecording.State] that gives access to the current frame that can be collected.
 *
 * @property flow the source [Flow] of the [IRecording.State] type.
 */
internal class StoreCurrentFrameFlow(private val flow: Flow<IRecording.State>) : Flow<Int> {

    /**
     * Collects the [Flow] of [IRecording.State].
     *
     * @param collector the [FlowCollector] that will be used to collect the [Flow].
     */
    override suspend fun collect(collector: FlowCollector<Int>) {
        // Nothing is buffered or conflated here; emission runs in the source's collecting
        // coroutine, so a slow collector suspends the upstream state flow directly.
        flow.collect(StoreCurrentFrameCollector(collector))
    }

}
