/*
 * Adapts a flow of whiteboard SDK states into a cold flow of their project load errors, which may
 * be null.
 */
package com.weltaren.animationscreen.project.loadparams.controller

import com.weltaren.whiteboard.sdk.api.sdk.IWhiteboardSdk
import com.weltaren.whiteboard.sdk.api.sdk.StartError
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A [Flow] of [StartError?] to be passed to [LoadProjectStartErrorCollector] when collecting.
 */
internal class LoadProjectStartErrorFlow(
    private val source: Flow<IWhiteboardSdk.State>
) : Flow<StartError?> {
    /**
     * Each collection subscribes to the source again, and each state is forwarded downstream as
     * its projectLoadError.
     */
    override suspend fun collect(collector: FlowCollector<StartError?>) {
        source.collect(
            LoadProjectStartErrorCollector(
                collector
            )
        )
    }
}
