/*
 * Maps each collaboration state to its last disconnection reason, one emission per upstream state;
 * null reasons are passed on rather than filtered out.
 */
package com.weltaren.animationscreen.collaboration.controller

import com.weltaren.whiteboard.sdk.api.collaboration.DisconnectionReason
import com.weltaren.whiteboard.sdk.api.collaboration.ICollaboration
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LastDisconnectionReasonFlow(private val flow : Flow<ICollaboration.State>) : Flow<DisconnectionReason?> {
    override suspend fun collect(collector: FlowCollector<DisconnectionReason?>) {
        flow.collect { state ->
            collector.emit(state.lastDisconnectionReason)
        }
    }
}
