/*
 * Narrows each collaboration state to its isHost flag and forwards that boolean, suspending until
 * the downstream collector accepts it.
 */
package com.weltaren.animationscreen.slidesorter.views

import com.weltaren.whiteboard.sdk.api.collaboration.ICollaboration
import kotlinx.coroutines.flow.FlowCollector

class RegisterEventsHostCollector(private val collector: FlowCollector<Boolean>) :
    FlowCollector<ICollaboration.State> {

    override suspend fun emit(collaborationState: ICollaboration.State) {
        collector.emit(collaborationState.isHost)
    }

}
