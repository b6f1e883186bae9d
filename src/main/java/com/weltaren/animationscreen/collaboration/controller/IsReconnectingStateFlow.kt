/*
 * Projects a State flow onto its isReconnecting flags; each collect call collects source again
 * through a fresh IsReconnectingStateCollector.
 */
package com.weltaren.animationscreen.collaboration.controller

import com.weltaren.whiteboard.sdk.api.collaboration.ICollaboration.State
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class IsReconnectingStateFlow(private val source: Flow<State>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(IsReconnectingStateCollector(collector))
    }
}
