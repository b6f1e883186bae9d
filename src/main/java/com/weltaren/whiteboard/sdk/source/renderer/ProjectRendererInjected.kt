/*
 * Forwards IProjectRenderer calls to the renderer of the holder's current project, which is looked
 * up on each call. Without a project, commands do nothing and colorAt returns null. Its store
 * comes from ProjectHolderStoreInjected, given the API default and a lookup of the current
 * renderer's store.
 */
package com.weltaren.whiteboard.sdk.source.renderer

import com.weltaren.whiteboard.sdk.api.common.Color
import com.weltaren.whiteboard.sdk.api.common.Point
import com.weltaren.whiteboard.sdk.api.renderer.IProjectRenderer
import com.weltaren.whiteboard.sdk.api.slides.Background
import com.weltaren.whiteboard.sdk.source.common.store.ProjectHolderStoreInjected
import com.weltaren.whiteboard.sdk.source.sdk.IProjectHolder
import com.weltaren.whiteboard.sdk.source.wrappers.EdgeInsets

import kotlinx.coroutines.flow.StateFlow

class ProjectRendererInjected(
    internal val projectHolder: IProjectHolder
) : IProjectRenderer {

    override val store: StateFlow<IProjectRenderer.State> = ProjectHolderStoreInjected(
        default = IProjectRenderer.State.default,
        projectHolder = projectHolder,
        getStore = { currentRenderer()?.store }
    )

    /**
     * The renderer is not cached, so the next call picks up a project swap.
     */
    private fun currentRenderer(): IProjectRenderer? =
        projectHolder.project?.renderer

    override fun colorAt(point: Point): Color? =
        currentRenderer()?.colorAt(point)

    override fun endPreviewingBackground() {
        currentRenderer()?.endPreviewingBackground()
    }

    override fun previewBackground(background: Background) {
        currentRenderer()?.previewBackground(background)
    }

    override fun setUIEdgeInsets(edgeInsets: EdgeInsets) {
        currentRenderer()?.setUIEdgeInsets(edgeInsets)
    }

    override fun startPreviewingBackground(background: Background) {
        currentRenderer()?.startPreviewingBackground(background)
    }
}
