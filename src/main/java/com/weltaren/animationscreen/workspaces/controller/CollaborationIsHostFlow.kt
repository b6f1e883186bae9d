/*
 * Maps each collaboration state from the source flow to its host flag, emitting one Boolean per
 * state.
 */
package com.weltaren.animationscreen.workspaces.controller

import com.weltaren.whiteboard.sdk.api.collaboration.ICollaboration
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CollaborationIsHostFlow(
    private val source: Flow<ICollaboration.State>,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Repeated values are not filtered out, and each call to collect starts its own collection
        // of the source.
        source.collect { state ->
            collector.emit(state.isHost)
        }
    }
}
