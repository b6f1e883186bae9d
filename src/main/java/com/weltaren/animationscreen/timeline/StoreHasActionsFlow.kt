package com.weltaren.animationscreen.timeline

import com.weltaren.whiteboard.sdk.api.recording.IRecording
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A [Flow] of [IRecording.State] that gives access to whether there are actions that can be collected.
 *
 * @property flow the source [Flow] of the [IRecording.State] type.
 */
internal class StoreHasActionsFlow(private val flow: Flow<IRecording.State>) : Flow<Boolean> {

    /**
     * Collects the [Flow] of [IRecording.State].
     *
     * @param collector the [FlowCollector] that will be used to collect the [Flow].
     */
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // This flow adds no distinct-until-changed step, so consumers wanting only transitions of
        // the Boolean must apply that themselves.
        flow.collect(StoreHasActionsCollector(collector))
    }

}
