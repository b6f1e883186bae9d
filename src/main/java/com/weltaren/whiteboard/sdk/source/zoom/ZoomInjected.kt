/*
 * Gives a zoom StateFlow that can be used before any project exists. ProjectHolderStoreInjected
 * gets the default state, the holder and a lookup of the current project's zoom store, and that
 * lookup is null while there is no project.
 */
package com.weltaren.whiteboard.sdk.source.zoom

import com.weltaren.whiteboard.sdk.api.zoom.IZoom
import com.weltaren.whiteboard.sdk.source.common.store.ProjectHolderStoreInjected
import com.weltaren.whiteboard.sdk.source.sdk.IProjectHolder
import kotlinx.coroutines.flow.StateFlow

internal class ZoomInjected(private val projectHolder: IProjectHolder): IZoom {
    override val store: StateFlow<IZoom.State> = ProjectHolderStoreInjected(
        IZoom.State.default,
        projectHolder,
        { findZoom()?.store }
    )

    private fun findZoom(): IZoom? {
        return projectHolder.project?.zoom
    }
}
