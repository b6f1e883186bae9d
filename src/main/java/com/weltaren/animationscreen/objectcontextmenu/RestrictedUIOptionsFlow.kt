/*
 * Turns a stream of project metadata states into a stream of their restricted UI options, emitting
 * one value for each upstream state, in the same order.
 */
package com.weltaren.animationscreen.objectcontextmenu

import com.weltaren.whiteboard.sdk.api.project.metadata.IProjectMetadata
import com.weltaren.whiteboard.sdk.api.project.metadata.UIOptions
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class RestrictedUIOptionsFlow(
    private val source: Flow<IProjectMetadata.State>
) : Flow<UIOptions> {

    override suspend fun collect(collector: FlowCollector<UIOptions>) {
        // Each collect call collects the source again, and nothing is cached or deduplicated, so
        // identical options are emitted again.
        source.collect { collector.emit(it.restrictedUIOptions) }
    }
}
