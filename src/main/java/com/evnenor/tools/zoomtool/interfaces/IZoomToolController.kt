package com.evnenor.tools.zoomtool.interfaces

import android.view.MotionEvent

/**
 * Gestures the zoom tool controllers answer: a double tap zooms at a point, a tap switches the
 * camera mode and a mouse scroll zooms.
 */
interface IZoomToolController {
    fun onZoomAt(x: Float, y: Float)
    fun onTapAt(x: Float, y: Float)
    fun onScrollEvent(motionEvent: MotionEvent?)
}
