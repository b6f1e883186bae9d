/*
 * Derives the first user's drawing colors from a tools-state flow, mapping each state as it
 * arrives.
 */
package com.evnenor.workspaces

import com.weltaren.whiteboard.sdk.api.common.Color
import com.weltaren.whiteboard.sdk.api.tools.IToolsConfigurator
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FirstUserDrawingColorsFlow(
    private val source: Flow<IToolsConfigurator.State>
) : Flow<List<Color>> {

    override suspend fun collect(collector: FlowCollector<List<Color>>) {
        // Each collection starts its own collection of the source, wrapped in a new
        // FirstUserDrawingColorsCollector.
        source.collect(FirstUserDrawingColorsCollector(collector))
    }
}
