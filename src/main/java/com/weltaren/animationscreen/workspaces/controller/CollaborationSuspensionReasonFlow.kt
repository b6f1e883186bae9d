/*
 * Maps each collaboration state from the source flow to its suspension reason. Nothing runs until
 * collect is called, and each collection subscribes to the source anew and forwards values one by
 * one.
 */
package com.weltaren.animationscreen.workspaces.controller

import com.weltaren.whiteboard.sdk.api.collaboration.ICollaboration
import com.weltaren.whiteboard.sdk.source.wrappers.CollaborationSuspensionReason
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CollaborationSuspensionReasonFlow(private val source: Flow<ICollaboration.State>) :
    Flow<CollaborationSuspensionReason> {
    override suspend fun collect(collector: FlowCollector<CollaborationSuspensionReason>) {
        source.collect(Collector(collector))
    }

    private class Collector(
        private val downstream: FlowCollector<CollaborationSuspensionReason>,
    ) : FlowCollector<ICollaboration.State> {
        override suspend fun emit(value: ICollaboration.State) {
            // Suspends until the downstream collector has handled the value, so a slow collector
            // also holds back the source.
            downstream.emit(value.suspensionReason)
        }
    }
}
