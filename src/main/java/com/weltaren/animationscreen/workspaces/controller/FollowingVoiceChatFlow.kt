/*
 * Tracks whether voice chat follows the host by reading that flag from each following state the
 * source emits.
 */
package com.weltaren.animationscreen.workspaces.controller

import com.weltaren.whiteboard.sdk.api.collaboration.following.IFollowing
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FollowingVoiceChatFlow(private val source: Flow<IFollowing.State>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(Collector(collector))
    }

    private class Collector(
        private val downstream: FlowCollector<Boolean>,
    ) : FlowCollector<IFollowing.State> {
        /**
         * The downstream sees values in the same order and count as the source, since no value is
         * skipped or merged.
         */
        override suspend fun emit(value: IFollowing.State) {
            downstream.emit(value.isVoiceChatFollowsHostEnabled)
        }
    }
}
