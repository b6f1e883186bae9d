/*
 * Narrows a stream of settings states to the drawing predicted-touches flag by collecting the
 * upstream through a SettingsFlowCollector.
 */
package com.weltaren.whiteboard.sdk.source.project

import com.weltaren.whiteboard.sdk.api.settings.ISettings

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SettingsFlow(private val settingsFlow: Flow<ISettings.State>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        settingsFlow.collect(SettingsFlowCollector(collector))
    }
}
