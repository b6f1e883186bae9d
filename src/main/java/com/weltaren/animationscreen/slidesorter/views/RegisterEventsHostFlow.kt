/*
 * Exposes a collaboration-state flow as a flow of host flags, and each collect subscribes to the
 * source again. Consecutive equal flags are not filtered out.
 */
package com.weltaren.animationscreen.slidesorter.views

import com.weltaren.whiteboard.sdk.api.collaboration.ICollaboration
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RegisterEventsHostFlow(private val flow: Flow<ICollaboration.State>) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        flow.collect(
            RegisterEventsHostCollector(
                collector
            )
        )
    }

}
