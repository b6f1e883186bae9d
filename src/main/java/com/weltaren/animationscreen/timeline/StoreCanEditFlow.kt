package com.weltaren.animationscreen.timeline

import com.weltaren.whiteboard.sdk.api.recording.editor.ITrackEditor
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A [Flow] of [ITrackEditor.State] that gives access to editing state that can be collected.
 *
 * @property flow the source [Flow] of the [ITrackEditor.State] type.
 */
internal class StoreCanEditFlow(private val flow: Flow<ITrackEditor.State>) :
    Flow<Boolean> {

    /**
     * Collects the `[Flow]` of [ITrackEditor.State].
     *
     * @param collector the [FlowCollector] that will be used to collect the [ITrackEditor.State] `[Flow]`.
     */
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Each collection wraps this collector anew and re-collects the source, so a cold source
        // restarts for every collector and exceptions from the source propagate unchanged.
        flow.collect(StoreCanEditCollector(collector))
    }

}
