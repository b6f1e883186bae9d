package com.weltaren.animationscreen.timeline

import com.weltaren.whiteboard.sdk.api.recording.editor.ITrackEditor
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A [Flow] of [ITrackEditor.State] that gives access to the track locks that can be collected.
 *
 * @property flow the source [Flow] of the [ITrackEditor.State] type.
 */
internal class StoreTrackLocksFlow(private val flow: Flow<ITrackEditor.State>) :
    Flow<List<Boolean>> {

    /**
     * Collects the [Flow] of [ITrackEditor.State].
     *
     * @param collector the [FlowCollector] that will be used to collect the [Flow].
     */
    override suspend fun collect(collector: FlowCollector<List<Boolean>>) {
        // The list is built per state, so every collector receives two elements for each source
        // emission; swapping the constructor's field order would silently swap meanings
        // downstream.
        flow.collect(StoreTrackLocksCollector(collector))
    }

}
