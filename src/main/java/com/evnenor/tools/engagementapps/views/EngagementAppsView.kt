package com.evnenor.tools.engagementapps.views

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent

import com.evnenor.tools.ToolView

/**
 * Tool view whose children are not positioned by this view's layout pass.
 */
class EngagementAppsView : ToolView {
    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        //we don't need children layout
    }

    // Hands the key event to the children, topmost first, until one consumes it
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // The base dispatch goes first; the focused child it already reached is skipped below.
        if (super.dispatchKeyEvent(event)) {
            return true
        }
        for (i in childCount - 1 downTo 0) {
            val child = getChildAt(i)
            if (child !== focusedChild && child.dispatchKeyEvent(event)) {
                return true
            }
        }
        return false
    }
}
