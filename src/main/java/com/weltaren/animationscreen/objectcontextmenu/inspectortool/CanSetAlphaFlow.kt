/*
 * Turns a flow of IActions.State into a flow of canSetAlpha flags by collecting the source through
 * a CanSetAlphaCollector. Each collect call starts its own collection of the source, and repeated
 * equal flags are emitted again.
 */
package com.weltaren.animationscreen.objectcontextmenu.inspectortool

import com.weltaren.whiteboard.sdk.api.actions.IActions

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CanSetAlphaFlow(private val flow: Flow<IActions.State>): Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        flow.collect(CanSetAlphaCollector(collector))
    }
}
