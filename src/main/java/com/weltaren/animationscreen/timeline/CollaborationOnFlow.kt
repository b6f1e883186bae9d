/*
 * Turns collaboration states into isOn flags; each collect call subscribes to the upstream anew,
 * wrapping the caller's collector in CollaborationOnCollector.
 */
package com.weltaren.animationscreen.timeline

import com.weltaren.whiteboard.sdk.api.collaboration.ICollaboration

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CollaborationOnFlow(private val flow: Flow<ICollaboration.State>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        flow.collect(CollaborationOnCollector(collector))
    }
}
