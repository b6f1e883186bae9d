/*
 * Turns a flow of IActions.State into a String flow of setLink: each collect call collects the
 * upstream flow once and routes every state through SetLinkCollector.
 */
package com.weltaren.animationscreen.objectcontextmenu.inspectortool

import com.weltaren.whiteboard.sdk.api.actions.IActions
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SetLinkFlow(private val flow: Flow<IActions.State>) : Flow<String> {
    @InternalCoroutinesApi
    override suspend fun collect(collector: FlowCollector<String>) {
        flow.collect(SetLinkCollector(collector))
    }
}
