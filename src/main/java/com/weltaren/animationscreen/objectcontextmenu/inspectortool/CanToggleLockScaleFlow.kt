/*
 * Exposes a Boolean flow derived from a flow of IActions.State by handing the source a
 * CanToggleLockScaleCollector that wraps the caller's collector. Each collect call starts a
 * separate collection of the source flow.
 */
package com.weltaren.animationscreen.objectcontextmenu.inspectortool

import com.weltaren.whiteboard.sdk.api.actions.IActions
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CanToggleLockScaleFlow(
    private val flow: Flow<IActions.State>
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        flow.collect(CanToggleLockScaleCollector(collector))
    }
}
