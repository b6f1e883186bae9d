/*
 * Works out the eraser radius for one pointer of a touch event. It starts from the display scale
 * times the zoom of the split region under the point, and uses the reported touch size instead
 * when that is large enough.
 */
package com.evnenor.tools.globalerasertool

import android.graphics.PointF
import android.view.MotionEvent

import com.evnenor.utility.DeviceUtility
import com.evnenor.utility.MotionEventUtility
import com.evnenor.workspaces.SplitRegionManager

object EraserUtility {

    fun getEraseRadius(event: MotionEvent, pointerIndex: Int): Float {
        val rawX = event.getX(pointerIndex)
        val rawY = event.getY(pointerIndex)

        val zoom = SplitRegionManager.getZoomScale(SplitRegionManager.regionIndexAt(rawX, rawY))
        val maxDensity = DeviceUtility.getDisplayScale()
        var baseRadius: Float = maxDensity * zoom
        if (MotionEventUtility.hasTouchSize(event, pointerIndex)) {
            val touchSize =
                PointF(event.getTouchMajor(pointerIndex), event.getTouchMajor(pointerIndex))
            val largerTouchSide: Float = Math.max(touchSize.x, touchSize.y)
            // A touch-major reading of 18 or less keeps the scaled base radius.
            if (largerTouchSide > 18.0f) {
                baseRadius = largerTouchSide
            }
        }
        return baseRadius
    }
}
