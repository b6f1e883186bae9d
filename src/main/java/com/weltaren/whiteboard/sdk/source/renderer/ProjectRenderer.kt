/*
 * Exposes the native project renderer through IProjectRenderer. Commands convert API types to
 * wrapper types and forward them, and a StateFlow holds the processing reason and the
 * background-preview flag. The store is seeded from the wrapper once and then kept current by
 * ProjectRendererStateReducer, whose subscriptions are set up in init. delete() hands off to an
 * internal DeletableComposite that collects added properties.
 */
package com.weltaren.whiteboard.sdk.source.renderer

import com.weltaren.whiteboard.sdk.api.common.Color
import com.weltaren.whiteboard.sdk.api.common.Point
import com.weltaren.whiteboard.sdk.api.notifications.INotifications
import com.weltaren.whiteboard.sdk.api.renderer.IDensityProvider
import com.weltaren.whiteboard.sdk.api.renderer.IProjectRenderer
import com.weltaren.whiteboard.sdk.api.slides.Background
import com.weltaren.whiteboard.sdk.source.common.toApiColor
import com.weltaren.whiteboard.sdk.source.common.toWrapperPoint
import com.weltaren.whiteboard.sdk.source.memmanage.DeletableComposite
import com.weltaren.whiteboard.sdk.source.memmanage.IDeletableComposite
import com.weltaren.whiteboard.sdk.source.memmanage.Property
import com.weltaren.whiteboard.sdk.source.slides.toWrapperBackground
import com.weltaren.whiteboard.sdk.source.wrappers.EdgeInsets
import com.weltaren.whiteboard.sdk.source.wrappers.ProjectRenderer as WProjectRenderer

import kotlinx.coroutines.flow.MutableStateFlow

class ProjectRenderer(
    renderer: WProjectRenderer,
    notifications: INotifications,
    private val densityProvider: IDensityProvider
) : IProjectRenderer, IDeletableComposite {

    private val composite = DeletableComposite()
    /**
     * This is delegated through a Property with this object as owner. The constructor parameter of
     * the same name is what init uses.
     */
    private val renderer: WProjectRenderer by Property(renderer, this)
    override val store: MutableStateFlow<IProjectRenderer.State>

    init {
        // Inside init, renderer names the constructor parameter, so the wrapper is read directly
        // to seed both state fields.
        store = MutableStateFlow(renderer.toRendererState())
        ProjectRendererStateReducer(store, renderer).bindNotifications(notifications)
    }

    /**
     * The arguments are positional, so their order must match State: the processing reason first,
     * then the preview flag.
     */
    fun WProjectRenderer.toRendererState(): IProjectRenderer.State {
        return IProjectRenderer.State(
            processingReason(),
            isPreviewingBackground()
        )
    }

    override fun addProperty(prop: Property<*>) {
        composite.addProperty(prop)
    }

    override fun colorAt(point: Point): Color? =
        renderer.colorAt(point.toWrapperPoint())?.toApiColor()

    override fun delete() {
        composite.delete()
    }

    override fun endPreviewingBackground() {
        renderer.endPreviewingBackground()
    }

    override fun previewBackground(background: Background) {
        renderer.previewBackground(background.toWrapperBackground())
    }

    override fun setUIEdgeInsets(edgeInsets: EdgeInsets) {
        renderer.setUIEdgeInsets(edgeInsets)
    }

    override fun startPreviewingBackground(background: Background) {
        renderer.startPreviewingBackground(background.toWrapperBackground())
    }
}
