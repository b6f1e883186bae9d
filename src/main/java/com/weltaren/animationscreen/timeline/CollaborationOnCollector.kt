/*
 * Passes each collaboration state's isOn flag downstream, so repeated equal flags are emitted
 * again rather than deduplicated.
 */
package com.weltaren.animationscreen.timeline

import com.weltaren.whiteboard.sdk.api.collaboration.ICollaboration

import kotlinx.coroutines.flow.FlowCollector

class CollaborationOnCollector(private val collector: FlowCollector<Boolean>) :
    FlowCollector<ICollaboration.State> {
    override suspend fun emit(value: ICollaboration.State) {
        collector.emit(value.isOn)
    }
}
