/*
 * Exposes a flow of collaboration states as a Boolean flow of their isOn flag, mapping each value
 * as it is collected.
 */
package com.weltaren.animationscreen.workspaces.controller

import com.weltaren.whiteboard.sdk.api.collaboration.ICollaboration

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CollaborationIsOnFlow(private val flow: Flow<ICollaboration.State>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Each collect call collects the wrapped flow once more, through a fresh
        // CollaborationIsOnCollector.
        flow.collect(CollaborationIsOnCollector(collector))
    }
}
