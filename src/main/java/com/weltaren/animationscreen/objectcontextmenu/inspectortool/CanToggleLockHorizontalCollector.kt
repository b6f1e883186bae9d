/*
 * Forwards the canToggleLockHorizontal flag of each action state to the wrapped boolean collector,
 * one value per state, repeats included.
 */
package com.weltaren.animationscreen.objectcontextmenu.inspectortool

import com.weltaren.whiteboard.sdk.api.actions.IActions
import kotlinx.coroutines.flow.FlowCollector

class CanToggleLockHorizontalCollector(private val collector: FlowCollector<Boolean>): FlowCollector<IActions.State> {
    override suspend fun emit(value: IActions.State) {
        collector.emit(value.canToggleLockHorizontal)
    }
}
