/*
 * Turns a flow of action states into a cold Boolean flow of their canBringToBack flags: each
 * collect subscribes upstream anew and relays every flag in order.
 */
package com.weltaren.animationscreen.objectcontextmenu.inspectortool

import com.weltaren.whiteboard.sdk.api.actions.IActions

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CanBringToBackFlow(private val flow: Flow<IActions.State>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        flow.collect(
            CanBringToBackCollector(
                collector = collector
            )
        )
    }
}
