/*
 * Receives the start, the updates and the end of a touchpad scroll gesture, each with its motion
 * event.
 */
package com.evnenor.touchpadscrolltool

import android.view.MotionEvent

interface ITouchpadScrollListener {
    fun onScrollStart(event: MotionEvent)
    fun onScrollUpdate(event: MotionEvent)
    fun onScrollEnd(event: MotionEvent)
}
