package com.weltaren.animationscreen.timeline

import com.weltaren.whiteboard.sdk.api.recording.IRecording
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A [Flow] of [IRecording.State] that gives access to the frames count that can be collected.
 *
 * @property flow the source [Flow] of the [IRecording.State] type.
 */
internal class StoreFramesCountFlow(private val flow: Flow<IRecording.State>) : Flow<Int> {

    /**
     * Collects the [Flow] of [IRecording.State].
     *
     * @param collector the [FlowCollector] that will be used to collect the [Flow].
     */
    override suspend fun collect(collector: FlowCollector<Int>) {
        // Collection suspends until the source completes or is cancelled, and cancellation of the
        // caller stops the source collection along with it.
        flow.collect(StoreFramesCountCollector(collector))
    }

}
