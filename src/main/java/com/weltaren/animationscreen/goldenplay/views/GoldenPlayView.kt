/*
 * ViewGroup with fixed bounds that consumes every touch event and passes listed finger-down events
 * to an optional callback. It keeps its context only weakly and drops even that reference once the
 * view is detached.
 */
package com.weltaren.animationscreen.goldenplay.views

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import com.evnenor.utility.ViewExtension
import java.lang.ref.WeakReference

class GoldenPlayView(
    context: Context,
    private val width: Int = 0,
    private val height: Int = 0,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,

    ) : ViewGroup(context, attrs, defStyleAttr) {

    var contextRef: WeakReference<Context>? = WeakReference(context)
        private set

    init {
        // Sets its bounds at once, from 0,0 to the constructor width and height; with the defaults
        // both are 0, giving an empty view.
        layout(0, 0, width, height)
        ViewExtension.onDetach(this) { detachedView -> releaseView(this, detachedView) }
    }

    var onTouched: ((event: MotionEvent) -> Unit)? = null

    /**
     * Empty on purpose in effect: children are never positioned by this group.
     */
    override fun onLayout(p0: Boolean, p1: Int, p2: Int, p3: Int, p4: Int) = Unit

    /**
     * Always returns true, so this view keeps receiving the rest of each gesture; only the down
     * actions listed below reach onTouched, and all other actions are consumed silently.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean = true.also {
        when (event.action) {
            MotionEvent.ACTION_DOWN,
            MotionEvent.ACTION_POINTER_DOWN -> {
                onTouched?.invoke(event)
            }
        }
    }

    fun clearContext() {
        contextRef = null
    }

    companion object {
        /**
         * Only the view is used; detachedView is accepted to match the onDetach callback and is
         * ignored.
         */
        fun releaseView(view: GoldenPlayView, detachedView: View) {
            view.clearContext()
        }
    }
}
