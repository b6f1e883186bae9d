package com.weltaren.animationscreen.objectcontextmenu.inspectortool

import com.weltaren.whiteboard.sdk.api.actions.IActions
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Transforms a [Flow] of [IActions.State] into a [Flow] of booleans.
 */
class CanToggleLockRotationFlow(
    private val flow: Flow<IActions.State>
) : Flow<Boolean> {

    /**
     * Each collection subscribes to the upstream anew through a fresh collector, so cold sources
     * restart per collector and nothing is shared.
     */
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        flow.collect(CanToggleLockRotationCollector(collector))
    }
}
