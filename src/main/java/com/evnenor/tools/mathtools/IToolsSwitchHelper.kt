package com.evnenor.tools.mathtools

import android.view.MotionEvent

/**
 * Routes the touches that the math tools leave to the drawing tools.
 */
interface IToolsSwitchHelper {
    fun handleTouchEvent(ev: MotionEvent)
}
