/*
 * Forwards only the isToolModifierActive flag of each keyboard state downstream, emitting once per
 * incoming state without dropping repeats.
 */
package com.evnenor.workspaces

import com.weltaren.whiteboard.sdk.api.keyboard.IKeyboard
import kotlinx.coroutines.flow.FlowCollector

internal class ToolModifierCollector(
        private val collector: FlowCollector<Boolean>,
    ) : FlowCollector<IKeyboard.State> {

    override suspend fun emit(value: IKeyboard.State) {
        collector.emit(value.isToolModifierActive)
    }
}
