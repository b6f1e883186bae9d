/*
 * Turns a flow of project metadata states into a flow of UI options by wrapping each downstream
 * collector in PrimaryUiOptionsCollector; every collect re-collects upstream.
 */
package com.weltaren.animationscreen.timeline

import com.weltaren.whiteboard.sdk.api.project.metadata.IProjectMetadata
import com.weltaren.whiteboard.sdk.api.project.metadata.UIOptions

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class StoreUiOptionsFlow(private val upstream: Flow<IProjectMetadata.State>): Flow<UIOptions> {
    override suspend fun collect(collector: FlowCollector<UIOptions>) {
        upstream.collect(PrimaryUiOptionsCollector(collector))
    }
}
