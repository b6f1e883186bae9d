/*
 * Turns a keyboard state flow into a Boolean flow by collecting source through a new
 * ToolModifierCollector on every collect call.
 */
package com.evnenor.workspaces

import com.weltaren.whiteboard.sdk.api.keyboard.IKeyboard
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ToolModifierFlow(
        private val source: Flow<IKeyboard.State>,
    ) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(ToolModifierCollector(collector))
    }
}
