/*
 * Wraps a UI layer as the erase overlay: it delegates IUILayer to that layer, sets the overlay
 * layout on construction, tags the root view with the layer name and builds an
 * EraserSlideCopyViewManager when the eraser container is present. Touch and generic motion events
 * are passed to the layer but always reported as consumed.
 */
package com.evnenor.gui.puppets.eraser

import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import com.evnenor.evnenor.R
import com.evnenor.gui.uilayer.IUILayer
import com.evnenor.gui.uilayer.UILayer
import com.evnenor.gui.views.coping.CopyContainer

internal class ErasingOverlay(private val layer: UILayer) : IUILayer by layer, IErasingOverlay {
    /**
     * Null when the layout holds no view with the eraser_container id.
     */
    val copyViewManager: EraserSlideCopyViewManager?
    private var topMargin = 0

    init {
        setContentLayout(R.layout.erase_overlay)
        layer.findViewById<View>(R.id.erase_overlay_root_layout)?.tag =
            layer.layerName
        copyViewManager = layer.findViewById<CopyContainer>(R.id.eraser_container)?.let {
            EraserSlideCopyViewManager(it)
        }
    }

    // The event is passed on, but always reported as handled.
    override fun dispatchGenericMotionEvent(event: MotionEvent): Boolean {
        layer.dispatchGenericMotionEvent(event)
        return true
    }

    // The event is passed on, but always reported as handled.
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        layer.dispatchTouchEvent(ev)
        return true
    }

    override fun setTopMargin(topMargin: Int) {
        // Relayout is skipped when the margin is unchanged; the stored value starts at 0, so a
        // first call with 0 does nothing.
        if (this@ErasingOverlay.topMargin != topMargin) {
            val view = layer.findViewById<View>(android.R.id.content)!!
            val params = view.layoutParams as ViewGroup.MarginLayoutParams
            params.topMargin = topMargin
            view.layoutParams = params
            this@ErasingOverlay.topMargin = topMargin
        }
    }

    fun setVisibility(visibility: Int) {
        layer.setContentVisibility(visibility)
    }
}
