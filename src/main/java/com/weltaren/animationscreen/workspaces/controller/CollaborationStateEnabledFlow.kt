/*
 * Turns a stream of voice chat states into a stream of their enabled flags, mapping each state as
 * it arrives without buffering or filtering.
 */
package com.weltaren.animationscreen.workspaces.controller

import com.weltaren.whiteboard.sdk.api.voicechat.IVoiceChat
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CollaborationStateEnabledFlow(private val source: Flow<IVoiceChat.State>) :
    Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(Collector(collector))
    }

    private class Collector(
        private val downstream: FlowCollector<Boolean>,
    ) : FlowCollector<IVoiceChat.State> {
        /**
         * Repeated states pass through unchanged, so the same flag can be emitted twice in a row.
         */
        override suspend fun emit(value: IVoiceChat.State) {
            downstream.emit(value.isEnabled)
        }
    }
}
