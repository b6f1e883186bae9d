/*
 * Project-independent metadata facade that resolves the holder's current project on every read.
 */
package com.weltaren.whiteboard.sdk.source.project.metadata

import com.weltaren.whiteboard.sdk.api.project.metadata.IProjectMetadata
import com.weltaren.whiteboard.sdk.api.project.metadata.UIOptions
import com.weltaren.whiteboard.sdk.source.common.store.ProjectHolderStoreInjected
import com.weltaren.whiteboard.sdk.source.sdk.IProjectHolder
import kotlinx.coroutines.flow.StateFlow

internal class ProjectMetadataInjected(val projectHolder: IProjectHolder) : IProjectMetadata {

    private fun currentMetadata(): IProjectMetadata? = projectHolder.project?.metadata
    /**
     * Falls back to UIOptions.default when no project is loaded.
     */
    override val primaryUIOptions: UIOptions get() = currentMetadata()?.primaryUIOptions ?: UIOptions.default

    /**
     * Starts from State.default and is given a lambda that returns the current project's store, or
     * null when there is none.
     */
    override val store: StateFlow<IProjectMetadata.State> = ProjectHolderStoreInjected(IProjectMetadata.State.default, projectHolder) {
        currentMetadata()?.store
    }
}
