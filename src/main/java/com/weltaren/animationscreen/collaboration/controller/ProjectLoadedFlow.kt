/*
 * Maps each whiteboard SDK state to its projectLoaded flag; repeated values are emitted again, so
 * a collector may see true several times.
 */
package com.weltaren.animationscreen.collaboration.controller

import com.weltaren.whiteboard.sdk.api.sdk.IWhiteboardSdk
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ProjectLoadedFlow(private val flow : Flow<IWhiteboardSdk.State>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        flow.collect { state ->
            collector.emit(state.projectLoaded)
        }
    }
}
