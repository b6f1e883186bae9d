/*
 * Maps each collaboration state to its shouldAttemptReconnecting flag; each call to collect starts
 * its own collection of the upstream flow.
 */
package com.weltaren.animationscreen.collaboration.controller

import com.weltaren.whiteboard.sdk.api.collaboration.ICollaboration
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ShouldAttemptReconnectingFlow(
    private val flow : Flow<ICollaboration.State>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        flow.collect { state ->
            collector.emit(state.shouldAttemptReconnecting)
        }
    }
}
