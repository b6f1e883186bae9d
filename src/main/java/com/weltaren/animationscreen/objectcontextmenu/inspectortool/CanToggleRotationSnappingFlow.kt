/*
 * Maps a flow of action states to their canToggleRotationSnapping flags by wrapping each
 * downstream collector in CanToggleRotationSnappingCollector.
 */
package com.weltaren.animationscreen.objectcontextmenu.inspectortool

import com.weltaren.whiteboard.sdk.api.actions.IActions
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CanToggleRotationSnappingFlow(
    private val flow: Flow<IActions.State>
) : Flow<Boolean> {
    /**
     * Each call collects the source again, and source errors reach the caller.
     */
    override suspend fun collect(collector: FlowCollector<Boolean>) =
        flow.collect(CanToggleRotationSnappingCollector(collector))
}
