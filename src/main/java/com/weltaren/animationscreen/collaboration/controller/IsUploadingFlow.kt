/*
 * Maps each collaboration state to its isUploading flag, one emission per upstream state, without
 * dropping repeated values.
 */
package com.weltaren.animationscreen.collaboration.controller

import com.weltaren.whiteboard.sdk.api.collaboration.ICollaboration
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class IsUploadingFlow(private val flow: Flow<ICollaboration.State>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        flow.collect { state ->
            collector.emit(state.isUploading)
        }
    }
}
