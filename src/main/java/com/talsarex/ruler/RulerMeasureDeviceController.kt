/*
 * Drives the ruler by reusing the shared measure-device controller and adding one step when
 * touches end. Every constructor argument is passed unchanged to the base class. The override lets
 * the base class handle each event first, then tells the ruler positioner whenever a finger lifts
 * or the gesture is cancelled.
 */
package com.talsarex.ruler

import android.view.MotionEvent
import com.talsarex.common.MeasureDeviceController
import com.talsarex.common.adjuster.IAdjustableTouchRegion
import com.talsarex.common.operationdetectors.MeasureDeviceManipulator
import com.talsarex.common.touchdetectors.MeasureDeviceEdgeTouchDetector
import com.talsarex.common.touchdetectors.MeasureDeviceTouchDetector
import com.talsarex.ruler.positioner.RulerMathToolsPositioner
import com.talsarex.ruler.view.RulerView
import com.talsarex.common.view.MeasureDeviceView

class RulerMeasureDeviceController(view: RulerView,
                        edgeTouchDetector: MeasureDeviceEdgeTouchDetector,
                        rulerTouchDetector: MeasureDeviceTouchDetector,
                        rulerManipulator: MeasureDeviceManipulator,
                        outsideTouchHandler: (Any?) -> Unit,
                        regionAdjustHandler: (Int, List<IAdjustableTouchRegion>) -> Boolean,
                        enabledPredicate: (MeasureDeviceView) -> Boolean,
                                   positioner: RulerMathToolsPositioner): MeasureDeviceController
(view,
 edgeTouchDetector,
 rulerTouchDetector,
 rulerManipulator,
 outsideTouchHandler,
 regionAdjustHandler,
 enabledPredicate,
 positioner) {

    override fun handleTouchEvent(event: MotionEvent) {

        // The base class sees every event, including the last one of a gesture, before the
        // positioner's finish step runs.
        super.handleTouchEvent(event)

        // Once a pointer is lifted or the gesture is cancelled, let the positioner finish its work
        if (event.actionMasked == MotionEvent.ACTION_POINTER_UP || event.actionMasked == MotionEvent.ACTION_UP || event.actionMasked == MotionEvent.ACTION_CANCEL) {
            // This is the base class's positioner property, and the safe call skips it when null.
            // Because ACTION_POINTER_UP fires for each non-final finger, a two-finger gesture
            // calls onTouchFinished twice: once on POINTER_UP, then again on UP.
            positioner?.onTouchFinished()
        }

    }
}
