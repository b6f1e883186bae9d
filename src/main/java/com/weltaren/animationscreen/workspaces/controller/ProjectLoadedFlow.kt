/*
 * Reports whether a project is loaded by mapping every whiteboard SDK state to its loaded flag.
 */
package com.weltaren.animationscreen.workspaces.controller

import com.weltaren.whiteboard.sdk.api.sdk.IWhiteboardSdk
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ProjectLoadedFlow(private val source: Flow<IWhiteboardSdk.State>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // A new Collector wraps the caller's collector on each call, so separate collections never
        // share a wrapper.
        source.collect(Collector(collector))
    }

    private class Collector(
            private val downstream: FlowCollector<Boolean>,
        ) : FlowCollector<IWhiteboardSdk.State> {
        override suspend fun emit(value: IWhiteboardSdk.State) {
            downstream.emit(value.projectLoaded)
        }
    }
}
