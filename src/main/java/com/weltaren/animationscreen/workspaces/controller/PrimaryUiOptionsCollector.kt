package com.weltaren.animationscreen.workspaces.controller

import com.weltaren.whiteboard.sdk.api.project.metadata.IProjectMetadata
import com.weltaren.whiteboard.sdk.api.project.metadata.UIOptions
import kotlinx.coroutines.flow.FlowCollector

/**
 * PrimaryUiOptionsCollector
 * <BR></BR>
 * To support observing primary UI options from SDK project metadata state
 *
 */
internal class PrimaryUiOptionsCollector(
    private val collector: FlowCollector<UIOptions>,
) : FlowCollector<IProjectMetadata.State> {
    /**
     * Only the primary options are forwarded; a metadata change touching just the restricted
     * options still emits the same primary value again.
     */
    override suspend fun emit(value: IProjectMetadata.State) {
        collector.emit(value = value.primaryUIOptions)
    }
}
