/*
 * Closes the device on a completed press of its close button. checkStart accepts a down only
 * inside the close region and remembers that pointer's id. onTouchEvent then waits for that same
 * pointer to lift and closes the device only if it lifts inside the region, while a cancel just
 * forgets the pointer. It returns true for every event, so the gesture stays with this operation
 * until it ends.
 */
package com.talsarex.common.operationdetectors

import android.view.MotionEvent
import com.talsarex.common.helpers.MultiFingerPointerManager
import com.talsarex.common.region.MeasureDeviceViewClosableRegion
import com.talsarex.common.view.MeasureDeviceView

/**
 * Closes a measuring device when a touch that started on its close button is lifted there.
 */
class MeasureDeviceCloseOperation(
    measureView: MeasureDeviceView,
    multiFingerPointerManager: MultiFingerPointerManager
) : BaseMeasureDeviceOperation(measureView) {

    private val closeRegion = MeasureDeviceViewClosableRegion(measureView)
    private var activePointerId = MotionEvent.INVALID_POINTER_ID

    override fun checkStart(event: MotionEvent): Boolean {
        // actionIndex picks the finger that just went down, which for ACTION_POINTER_DOWN need not
        // be index 0.
        val index = event.actionIndex
        if (!closeRegion.contains(event.getX(index), event.getY(index))) {
            return false
        }
        activePointerId = event.getPointerId(index)
        return true
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_UP, MotionEvent.ACTION_POINTER_UP -> {
                val index = event.actionIndex
                if (event.getPointerId(index) == activePointerId) {
                    activePointerId = MotionEvent.INVALID_POINTER_ID
                    // A finger that slid off the button before lifting closes nothing.
                    if (closeRegion.contains(event.getX(index), event.getY(index))) {
                        measureDeviceView.close()
                    }
                }
            }
            MotionEvent.ACTION_CANCEL -> activePointerId = MotionEvent.INVALID_POINTER_ID
        }
        return true
    }
}
