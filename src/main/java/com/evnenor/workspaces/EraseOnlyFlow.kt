/*
 * Exposes tool-configurator states as Booleans: each collect collects the source through an
 * EraseOnlyCollector, one value per state, repeats kept.
 */
package com.evnenor.workspaces

import com.weltaren.whiteboard.sdk.api.tools.IToolsConfigurator
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class EraseOnlyFlow(private val flow: Flow<IToolsConfigurator.State>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        flow.collect(EraseOnlyCollector(collector))
    }
}
