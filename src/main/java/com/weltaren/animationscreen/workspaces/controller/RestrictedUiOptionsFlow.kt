/*
 * Has the same shape as the primary options flow but reads the restricted UI options, collecting
 * each metadata state through a new RestrictedUiOptionsCollector per call.
 */
package com.weltaren.animationscreen.workspaces.controller

import com.weltaren.whiteboard.sdk.api.project.metadata.IProjectMetadata
import com.weltaren.whiteboard.sdk.api.project.metadata.UIOptions
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * RestrictedUiOptionsFlow
 * <BR></BR>
 * To support observing restricted UI options from SDK project metadata state
 */
internal class RestrictedUiOptionsFlow(
    private val flow: Flow<IProjectMetadata.State>,
) : Flow<UIOptions> {
    override suspend fun collect(collector: FlowCollector<UIOptions>) {
        // Emitted options follow the upstream states one to one and in the same order.
        flow.collect(
            collector = RestrictedUiOptionsCollector(
                collector = collector,
            )
        )
    }
}
