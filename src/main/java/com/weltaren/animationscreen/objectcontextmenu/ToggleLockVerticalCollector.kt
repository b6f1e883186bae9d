/*
 * Forwards the toggleLockVertical flag of each incoming actions state to the wrapped boolean
 * collector, without filtering out repeated equal values.
 */
package com.weltaren.animationscreen.objectcontextmenu

import com.weltaren.whiteboard.sdk.api.actions.IActions
import kotlinx.coroutines.flow.FlowCollector

class ToggleLockVerticalCollector(private val collector: FlowCollector<Boolean>) :
    FlowCollector<IActions.State> {
    override suspend fun emit(value: IActions.State) {
        collector.emit(value.toggleLockVertical)
    }
}
