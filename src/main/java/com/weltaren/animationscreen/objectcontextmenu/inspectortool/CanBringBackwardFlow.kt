/*
 * Turns a flow of action states into a cold Boolean flow of their canBringBackward flags: each
 * collect subscribes upstream anew and relays every flag in order.
 */
package com.weltaren.animationscreen.objectcontextmenu.inspectortool

import com.weltaren.whiteboard.sdk.api.actions.IActions

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CanBringBackwardFlow(private val flow: Flow<IActions.State>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        flow.collect(
            CanBringBackwardCollector(
                collector = collector
            )
        )
    }
}
