/*
 * Maps a State flow to followed client ids; each collect call collects source anew, wrapping the
 * collector in a FollowedClientIdCollector.
 */
package com.weltaren.animationscreen.collaboration.controller

import com.weltaren.whiteboard.sdk.api.collaboration.ICollaboration.State
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FollowedClientIdFlow(private val source: Flow<State>) : Flow<String?> {
    override suspend fun collect(collector: FlowCollector<String?>) {
        source.collect(FollowedClientIdCollector(collector))
    }
}
