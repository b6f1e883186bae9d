/*
 * Turns a flow of IActions.State into a Boolean flow of canBringForward: each collect call
 * collects the upstream flow once and routes every state through CanBringForwardCollector.
 */
package com.weltaren.animationscreen.objectcontextmenu.inspectortool

import com.weltaren.whiteboard.sdk.api.actions.IActions
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CanBringForwardFlow(private val flow: Flow<IActions.State>) : Flow<Boolean> {
    @InternalCoroutinesApi
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        flow.collect(CanBringForwardCollector(collector))
    }
}
