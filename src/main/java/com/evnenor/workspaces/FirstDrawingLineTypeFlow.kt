/*
 * Maps tool-configurator states to the first user drawing's line type without buffering; each
 * collect starts a fresh collection of the source through a FirstDrawingLineTypeCollector.
 */
package com.evnenor.workspaces

import com.weltaren.whiteboard.sdk.api.tools.IToolsConfigurator
import com.weltaren.whiteboard.sdk.source.wrappers.LineType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FirstDrawingLineTypeFlow(private val flow: Flow<IToolsConfigurator.State>) : Flow<LineType> {
    override suspend fun collect(collector: FlowCollector<LineType>) {
        flow.collect(FirstDrawingLineTypeCollector(collector))
    }
}
