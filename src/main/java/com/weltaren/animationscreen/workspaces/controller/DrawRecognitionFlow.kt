/*
 * Exposes whether drawing recognition is enabled as a Boolean flow derived from settings states,
 * one value per incoming state.
 */
package com.weltaren.animationscreen.workspaces.controller

import com.weltaren.whiteboard.sdk.api.settings.ISettings
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DrawRecognitionFlow(private val source: Flow<ISettings.State>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Exceptions thrown by the source or by the downstream collector propagate out of this
        // call.
        source.collect(Collector(collector))
    }

    private class Collector(
        private val downstream: FlowCollector<Boolean>,
    ) : FlowCollector<ISettings.State> {
        override suspend fun emit(value: ISettings.State) {
            downstream.emit(value.isDrawingRecognitionEnabled)
        }
    }
}
