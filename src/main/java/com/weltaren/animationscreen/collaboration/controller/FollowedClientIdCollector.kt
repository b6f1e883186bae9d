/*
 * Forwards each collaboration State downstream as its followed client id, emitting null whenever
 * myClient is null.
 */
package com.weltaren.animationscreen.collaboration.controller

import com.weltaren.whiteboard.sdk.api.collaboration.ICollaboration.State
import kotlinx.coroutines.flow.FlowCollector

class FollowedClientIdCollector(private val collector: FlowCollector<String?>) : FlowCollector<State> {
    override suspend fun emit(value: State) {
        collector.emit(value.myClient?.followedClientId)
    }
}
