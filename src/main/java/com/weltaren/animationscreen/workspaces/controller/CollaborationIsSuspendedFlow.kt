/*
 * Maps each collaboration state from the source flow to its suspended flag, emitting one Boolean
 * per state.
 */
package com.weltaren.animationscreen.workspaces.controller

import com.weltaren.whiteboard.sdk.api.collaboration.ICollaboration
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CollaborationIsSuspendedFlow(
    private val source: Flow<ICollaboration.State>,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Emitting suspends until the collector returns, so a slow collector also holds back
        // collection of the source.
        source.collect { state ->
            collector.emit(state.isSuspended)
        }
    }
}
