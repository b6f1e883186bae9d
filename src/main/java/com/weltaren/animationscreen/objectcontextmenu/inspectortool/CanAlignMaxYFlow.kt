package com.weltaren.animationscreen.objectcontextmenu.inspectortool

import com.weltaren.whiteboard.sdk.api.actions.IActions
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * CanAlignMaxYFlow
 *
 * [Flow] map for [IActions.State] stream.
 *
 * @property flow [IActions.State] stream.
 *
 */
internal class CanAlignMaxYFlow(private val flow: Flow<IActions.State>) : Flow<Boolean> {

    /**
     * Flow map.
     *
     * Subscribes to provided flow of [IActions.State].
     * Maps emitted value to [Boolean].
     */
    override suspend fun collect(collector: FlowCollector<Boolean>) =
        flow.collect(CanAlignMaxYFlowCollector(collector))
}
