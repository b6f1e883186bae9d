/*
 * Builds and owns the view stack inside a project FrameLayout: a transparent render view group
 * underneath and a non-opaque TextureView on top, both filling the parent. Surface calls go to an
 * ISurfaceView built from the TextureView. Density comes from the supplied provider, and size
 * comes from the layout's current pixel dimensions. The layout is made focusable and takes focus
 * back whenever global focus is lost. detachViews removes the children and passes null to
 * addObserver, and release releases the surface.
 */
package com.weltaren.whiteboard.sdk.source.renderer.view.projectview

import android.content.Context
import android.graphics.Color
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.weltaren.whiteboard.sdk.api.common.Size
import com.weltaren.whiteboard.sdk.api.renderer.IDensityProvider
import com.weltaren.whiteboard.sdk.source.renderer.view.customrenderviewgroup.CustomRenderViewGroup
import com.weltaren.whiteboard.sdk.source.renderer.view.surface.IGLDisplay
import com.weltaren.whiteboard.sdk.source.renderer.view.surface.ISurfaceView
import com.weltaren.whiteboard.sdk.source.renderer.view.surface.impl.SurfaceViewImpl

class ProjectViewManager(
    override val projectView: FrameLayout,
    val textureView: TextureView,
    val underlayView: ViewGroup,
    private val densityProvider: IDensityProvider,
    private val surfaceView: ISurfaceView = ISurfaceView.createSurfaceView(textureView),
) : IProjectViewManager,
    IGLDisplay,
    ISurfaceView by surfaceView {
    /**
     * The cast throws ClassCastException at construction if any other ISurfaceView implementation
     * is passed in, and release depends on this concrete type.
     */
    private val surfaceImpl = surfaceView as SurfaceViewImpl

    init {
        // Adding order sets z-order, so the underlay is drawn first and the TextureView over it.
        projectView.addView(underlayView)
        projectView.addView(textureView)

        projectView.isFocusable = true
        projectView.isFocusableInTouchMode = true
        // Disable default highlight.
        projectView.defaultFocusHighlightEnabled = false
        projectView.setOnFocusChangeListener(::onFocusChange)
        projectView.viewTreeObserver.addOnGlobalFocusChangeListener(::onGlobalFocusChanged)
        projectView.requestFocus()
    }

    override fun detachViews() {
        projectView.removeView(textureView)
        projectView.removeView(underlayView)
        addObserver(null)
    }

    override fun release() {
        surfaceImpl.release()
    }

    override val density: Float
        get() = densityProvider.density

    /**
     * Reads the current layout width and height in pixels, so the size is 0 x 0 before the first
     * layout pass.
     */
    override val size: Size
        get() = Size(projectView.width.toDouble(), projectView.height.toDouble())

    private fun onGlobalFocusChanged(oldFocus: View?, newFocus: View?) {
        "oldFocus: $oldFocus, newFocus: $newFocus".toString()

        // A null new focus means nothing in the window holds focus, and posting the request lets
        // the current focus change finish before focus is reclaimed.
        if (newFocus == null) {
            // Protect from loosing focus
            projectView.post {
                projectView.requestFocus()
            }
        }
    }

    companion object {
        /**
         * Both child views are built from the project view's context, and the surface view
         * defaults to one wrapping the new TextureView.
         */
        fun create(
            projectView: FrameLayout,
            densityProvider: IDensityProvider
        ): ProjectViewManager {
            val textureView = createTextureView(projectView.context)
            val renderView = createRenderView(projectView.context)
            return ProjectViewManager(
                projectView,
                textureView,
                renderView,
                densityProvider,
            )
        }

        fun createTextureView(context: Context): TextureView =
            TextureView(context).apply {
                id = View.generateViewId()
                layoutParams = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT
                )
                // Non-opaque so the underlay view shows through wherever the texture content is
                // transparent.
                isOpaque = false
            }

        fun createRenderView(context: Context): CustomRenderViewGroup =
            CustomRenderViewGroup(context).apply {
                id = View.generateViewId()
                layoutParams = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT
                )
                setBackgroundColor(Color.TRANSPARENT)
            }

        private fun onFocusChange(view: View?, hasFocus: Boolean) {
        }
    }
}
