/*
 * Receives tool-configurator states and passes just each state's eraseOnlyDrawings flag to the
 * wrapped Boolean collector.
 */
package com.evnenor.workspaces

import com.weltaren.whiteboard.sdk.api.tools.IToolsConfigurator
import kotlinx.coroutines.flow.FlowCollector

class EraseOnlyCollector(private val collector: FlowCollector<Boolean>) : FlowCollector<IToolsConfigurator.State> {
    override suspend fun emit(value: IToolsConfigurator.State) {
        collector.emit(value.eraseOnlyDrawings)
    }
}
