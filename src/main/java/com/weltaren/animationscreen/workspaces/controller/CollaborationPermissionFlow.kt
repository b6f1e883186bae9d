/*
 * Maps each collaboration state to this client's permission, emitting one nullable value per
 * state.
 */
package com.weltaren.animationscreen.workspaces.controller

import com.weltaren.whiteboard.sdk.api.collaboration.ICollaboration
import com.weltaren.whiteboard.sdk.source.wrappers.CollaborationPermission
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CollaborationPermissionFlow(
    private val source: Flow<ICollaboration.State>,
) : Flow<CollaborationPermission?> {
    override suspend fun collect(collector: FlowCollector<CollaborationPermission?>) {
        // A null myClient produces a null emission instead of a skipped state, so collectors must
        // handle null.
        source.collect { state ->
            collector.emit(state.myClient?.permission)
        }
    }
}
