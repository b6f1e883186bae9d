/*
 * Forwards only each settings state's drawing.predictedTouches boolean to the downstream
 * collector, which lets SettingsFlow emit that flag alone.
 */
package com.weltaren.whiteboard.sdk.source.project

import com.weltaren.whiteboard.sdk.api.settings.ISettings

import kotlinx.coroutines.flow.FlowCollector

class SettingsFlowCollector(
    private val collector: FlowCollector<Boolean>
) : FlowCollector<ISettings.State> {
    override suspend fun emit(value: ISettings.State) {
        collector.emit(value.drawing.predictedTouches)
    }

}
