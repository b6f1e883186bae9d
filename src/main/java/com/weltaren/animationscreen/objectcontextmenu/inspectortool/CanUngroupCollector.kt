/*
 * Adapts a boolean collector to accept action states, forwarding just each state's canUngroup
 * flag.
 */
package com.weltaren.animationscreen.objectcontextmenu.inspectortool

import com.weltaren.whiteboard.sdk.api.actions.IActions
import kotlinx.coroutines.flow.FlowCollector

class CanUngroupCollector(private val collector: FlowCollector<Boolean>): FlowCollector<IActions.State> {
    override suspend fun emit(value: IActions.State) {
        collector.emit(value.canUngroup)
    }

}
