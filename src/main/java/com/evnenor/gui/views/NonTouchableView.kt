/*
 * A view that consumes every touch it receives, so a gesture that starts on it is never passed to
 * views underneath.
 */
package com.evnenor.gui.views

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

class NonTouchableView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) :
    View(context, attrs, defStyleAttr, defStyleRes) {
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        return true
    }
}
