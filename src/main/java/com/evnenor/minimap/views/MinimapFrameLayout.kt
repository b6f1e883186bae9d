/*
 * Minimap container that drops to half opacity while it is hovered or touched, and shows a hand
 * pointer.
 */
package com.evnenor.minimap.views

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.PointerIcon
import android.widget.FrameLayout

/**
 * Layout for minimap.
 */
class MinimapFrameLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    companion object {
        const val DEFAULT_STATE = 0
    }

    init {
        setOnHoverListener { _, event ->
            when (event.actionMasked) {
                MotionEvent.ACTION_HOVER_ENTER -> alpha = 0.5f
                MotionEvent.ACTION_HOVER_EXIT -> alpha = 1f
            }
            // Returning false does not consume the hover, so the view's own hover handling still
            // runs.
            false
        }
        pointerIcon = PointerIcon.getSystemIcon(context, PointerIcon.TYPE_HAND)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.actionMasked == MotionEvent.ACTION_DOWN) {
            alpha = 0.5f
            // Each ACTION_DOWN posts its own restore, so alpha returns to 1 two seconds after a
            // press even while a hover is still active, and repeated taps queue several restores.
            handler.postDelayed({
                alpha = 1f
            }, 2000L)
        }
        // The dimming does not consume the touch; the FrameLayout still handles it.
        return super.onTouchEvent(event)
    }
}
