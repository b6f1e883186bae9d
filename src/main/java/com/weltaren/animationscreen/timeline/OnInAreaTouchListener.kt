package com.weltaren.animationscreen.timeline

import android.graphics.Rect
import android.view.MotionEvent

/**
 * Handles touches that fall within the touch area. A null touch area means no area is defined.
 */
internal interface OnInAreaTouchListener {
    fun onTouchInArea(event: MotionEvent): Boolean
    fun getTouchArea(): Rect?
}
