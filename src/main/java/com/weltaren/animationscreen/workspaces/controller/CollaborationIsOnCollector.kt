/*
 * Narrows a stream of collaboration states down to their on/off flag before passing it downstream.
 */
package com.weltaren.animationscreen.workspaces.controller

import com.weltaren.whiteboard.sdk.api.collaboration.ICollaboration

import kotlinx.coroutines.flow.FlowCollector

class CollaborationIsOnCollector(private val collector: FlowCollector<Boolean>) : FlowCollector<ICollaboration.State> {
    override suspend fun emit(value: ICollaboration.State) {
        // Each upstream state yields exactly one Boolean, and repeated values are not filtered
        // out.
        collector.emit(value.isOn)
    }
}
