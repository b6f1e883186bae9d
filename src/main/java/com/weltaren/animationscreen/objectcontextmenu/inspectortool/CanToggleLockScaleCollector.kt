/*
 * Reduces each action state to its canToggleLockScale flag, emitting it downstream; an exception
 * thrown there propagates upstream.
 */
package com.weltaren.animationscreen.objectcontextmenu.inspectortool

import com.weltaren.whiteboard.sdk.api.actions.IActions
import kotlinx.coroutines.flow.FlowCollector

class CanToggleLockScaleCollector(private val collector: FlowCollector<Boolean>): FlowCollector<IActions.State> {
    override suspend fun emit(value: IActions.State) {
        collector.emit(value.canToggleLockScale)
    }
}
