/*
 * Forwards each action state's canFlipHorizontally flag downstream, one emission per state, so
 * repeated equal values pass through unfiltered.
 */
package com.weltaren.animationscreen.objectcontextmenu.inspectortool

import com.weltaren.whiteboard.sdk.api.actions.IActions
import kotlinx.coroutines.flow.FlowCollector

class CanFlipHorizontallyCollector(
    private val downstream: FlowCollector<Boolean>,
) : FlowCollector<IActions.State> {
    override suspend fun emit(value: IActions.State) {
        downstream.emit(value.canFlipHorizontally)
    }
}
