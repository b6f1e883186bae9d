package com.weltaren.animationscreen.workspaces.controller

import com.weltaren.whiteboard.sdk.api.project.metadata.IProjectMetadata
import com.weltaren.whiteboard.sdk.api.project.metadata.UIOptions
import kotlinx.coroutines.flow.FlowCollector

/**
 * RestrictedUiOptionsCollector
 * <BR></BR>
 * To support observing restricted UI options from SDK project metadata state
 *
 */
internal class RestrictedUiOptionsCollector(
    private val collector: FlowCollector<UIOptions>,
) : FlowCollector<IProjectMetadata.State> {
    /**
     * Only the restricted options are forwarded; a metadata change touching just the primary
     * options still emits the same restricted value again.
     */
    override suspend fun emit(value: IProjectMetadata.State) {
        collector.emit(value = value.restrictedUIOptions)
    }
}
