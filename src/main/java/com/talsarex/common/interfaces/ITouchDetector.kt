package com.talsarex.common.interfaces

import android.view.MotionEvent

/**
 * Takes the touch events of one kind of gesture and says whether it used the event.
 */
interface ITouchDetector {
    fun onTouchEvent(event: MotionEvent): Boolean
}
