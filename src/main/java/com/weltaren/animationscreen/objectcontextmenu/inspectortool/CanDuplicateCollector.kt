/*
 * Forwards the canDuplicate flag of each incoming action state to a wrapped Boolean collector.
 */
package com.weltaren.animationscreen.objectcontextmenu.inspectortool

import com.weltaren.whiteboard.sdk.api.actions.IActions
import kotlinx.coroutines.flow.FlowCollector

class CanDuplicateCollector(
    private val collector: FlowCollector<Boolean>
) : FlowCollector<IActions.State> {
    /**
     * Suspends until downstream handles the flag, so source order is kept.
     */
    override suspend fun emit(value: IActions.State) = collector.emit(value.canDuplicate)
}
