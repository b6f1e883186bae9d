package com.talsarex.common.operationdetectors

import android.view.MotionEvent
import com.talsarex.common.interfaces.ITouchDetector
import com.talsarex.common.view.MeasureDeviceView

/**
 * One operation on a measuring device (move, scale, rotate, toolbar...): checkStart tells whether
 * a down event starts it, and onTouchEvent then gets the rest of the gesture.
 */
abstract class BaseMeasureDeviceOperation(@JvmField val measureDeviceView: MeasureDeviceView) : ITouchDetector {

    /** True when the down event starts this operation. */
    abstract fun checkStart(event: MotionEvent): Boolean
}
