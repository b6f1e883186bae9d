/*
 * Turns a flow of action states into a cold Boolean flow of their canToggleBackground flags: each
 * collect subscribes upstream anew and relays every flag in order.
 */
package com.weltaren.animationscreen.objectcontextmenu.inspectortool

import com.weltaren.whiteboard.sdk.api.actions.IActions

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CanToggleBackgroundFlow(private val flow: Flow<IActions.State>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        flow.collect(
            CanToggleBackgroundCollector(
                collector = collector
            )
        )
    }
}
