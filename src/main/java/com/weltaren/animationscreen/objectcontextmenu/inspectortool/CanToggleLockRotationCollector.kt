/*
 * Passes on only each action state's canToggleLockRotation flag to the wrapped collector,
 * suspending until that collector accepts it.
 */
package com.weltaren.animationscreen.objectcontextmenu.inspectortool

import com.weltaren.whiteboard.sdk.api.actions.IActions
import kotlinx.coroutines.flow.FlowCollector

class CanToggleLockRotationCollector(private val collector: FlowCollector<Boolean>): FlowCollector<IActions.State> {
    override suspend fun emit(value: IActions.State) {
        collector.emit(value.canToggleLockRotation)
    }
}
