package com.weltaren.animationscreen.project.loadparams.controller

import com.weltaren.whiteboard.sdk.api.sdk.IWhiteboardSdk
import com.weltaren.whiteboard.sdk.api.sdk.StartError
import kotlinx.coroutines.flow.FlowCollector

/**
 * A [FlowCollector] of [IWhiteboardSdk.State] that transforms the collected
 * value to a [StartError?] and emits it to the [collector].
 */
internal class LoadProjectStartErrorCollector(
    private val collector: FlowCollector<StartError?>
) : FlowCollector<IWhiteboardSdk.State> {
    /**
     * Emits for every state, including null when there is no load error, so downstream can see the
     * error clear.
     */
    override suspend fun emit(value: IWhiteboardSdk.State) =
        collector.emit(value.projectLoadError)
}
