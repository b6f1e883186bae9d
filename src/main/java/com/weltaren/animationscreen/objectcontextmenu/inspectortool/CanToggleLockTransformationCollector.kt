/*
 * Forwards each action state's canToggleLockTransformation flag downstream, one emission per
 * state, so repeated equal values pass through without filtering.
 */
package com.weltaren.animationscreen.objectcontextmenu.inspectortool

import com.weltaren.whiteboard.sdk.api.actions.IActions
import kotlinx.coroutines.flow.FlowCollector

class CanToggleLockTransformationCollector(
    private val downstream: FlowCollector<Boolean>,
) : FlowCollector<IActions.State> {
    override suspend fun emit(value: IActions.State) {
        downstream.emit(value.canToggleLockTransformation)
    }
}
