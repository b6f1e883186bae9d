package com.weltaren.animationscreen.objectcontextmenu.inspectortool

import com.weltaren.whiteboard.sdk.api.actions.IActions
import kotlinx.coroutines.flow.FlowCollector

/**
 * CanAlignMaxYFlowCollector
 *
 * Maps emitted value of [IActions.State] type to [Boolean].
 *
 * @property collector Downstream flow collector.
 */
internal class CanAlignMaxYFlowCollector(
    private val collector: FlowCollector<Boolean>
) : FlowCollector<IActions.State> {
    /**
     * Emits mapped value.
     *
     * Emits mapped value to downstream flow collector.
     *
     * @param value [IActions.State] value emitted by parent flow.
     */
    override suspend fun emit(value: IActions.State) = collector.emit(value.canAlignMaxY)
}
