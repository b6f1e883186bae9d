/*
 * Turns a flow of project metadata states into a flow of their restricted UI options; each collect
 * starts a fresh collection of upstream, wrapped in RestrictedUiOptionsCollector.
 */
package com.weltaren.animationscreen.timeline

import com.weltaren.whiteboard.sdk.api.project.metadata.IProjectMetadata
import com.weltaren.whiteboard.sdk.api.project.metadata.UIOptions

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RestrictedUiOptionsFlow(private val upstream: Flow<IProjectMetadata.State>): Flow<UIOptions> {
    override suspend fun collect(collector: FlowCollector<UIOptions>) {
        upstream.collect(RestrictedUiOptionsCollector(collector))
    }
}
