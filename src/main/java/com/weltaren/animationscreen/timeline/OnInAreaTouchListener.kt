package com.weltaren.animationscreen.timeline

import android.graphics.Rect
import android.view.MotionEvent

/**
 * Handles touches that fall within touchArea. A null touchArea means no area is defined.
 */
internal interface OnInAreaTouchListener {
    fun onTouchInArea(event: MotionEvent): Boolean
    val touchArea: Rect?
}
