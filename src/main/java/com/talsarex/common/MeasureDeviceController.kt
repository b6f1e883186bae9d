/*
 * Routes touches for one measuring view. On a down event, the body detector runs only when the
 * enabled filter rejects it; the edge detector then runs on every event and its hit wins. On a
 * move, it reports whether the acting pointer lies on the body region. updatePointers redraws the
 * view's touch markers from a pointer-to-region map, keeping only regions owned by this view.
 */
package com.talsarex.common

import android.view.MotionEvent
import com.evnenor.utility.MotionEventUtility
import com.talsarex.common.adjuster.IAdjustableTouchRegion
import com.talsarex.common.interfaces.IMathToolsPositioner
import com.talsarex.common.interfaces.IMeasureDeviceController
import com.talsarex.common.interfaces.IMeasureDeviceView
import com.talsarex.common.operationdetectors.MeasureDeviceManipulator
import com.talsarex.common.touchdetectors.MeasureDeviceEdgeTouchDetector
import com.talsarex.common.touchdetectors.MeasureDeviceTouchDetector
import com.talsarex.common.view.MeasureDeviceView

open class MeasureDeviceController(
    @JvmField val measureView: MeasureDeviceView,
    @JvmField val edgeTouchDetector: MeasureDeviceEdgeTouchDetector,
    @JvmField val touchDetector: MeasureDeviceTouchDetector,
    @JvmField val manipulator: MeasureDeviceManipulator,
    @JvmField val outsideTouchHandler: (Any?) -> Unit,
    @JvmField val regionAdjustHandler: (Int, List<IAdjustableTouchRegion>) -> Boolean,
    @JvmField val enabledPredicate: (MeasureDeviceView) -> Boolean,
    @JvmField val positioner: IMathToolsPositioner?
) : IMeasureDeviceController {

    /**
     * Both detectors pass their listener argument unchanged to the one outside-touch callback;
     * closing the view runs reset() first, then notifies the positioner if there is one.
     */
    init {
        touchDetector.touchListener = { outsideTouchHandler.invoke(it) }
        edgeTouchDetector.touchListener = { outsideTouchHandler.invoke(it) }
        measureView.setOnClose {
            reset()
            positioner?.onMathtoolsClosed()
        }
    }

    /**
     * The default ignores the event and asks only enabledPredicate about the view; subclasses can
     * override it to look at the event.
     */
    open fun passesFilter(event: MotionEvent): Boolean = enabledPredicate(measureView)

    final override fun handleTouchDown(event: MotionEvent): Boolean {
        var mustInvalidate = false
        // The body detector sees the event only when the filter fails, and a miss clears the
        // view's touch state.
        if (!passesFilter(event)) {
            mustInvalidate = if (touchDetector.onTouchEvent(event)) {
                true
            } else {
                measureView.resetTouchState()
                false
            }
        }

        // An edge hit returns true; with no edge hit, ACTION_MOVE returns false even when the body
        // detector matched, and other actions return the body result.
        val isInAdjust = edgeTouchDetector.onTouchEvent(event)
        return if (isInAdjust) {
            true
        } else if (event.actionMasked == MotionEvent.ACTION_MOVE) {
            false
        } else {
            mustInvalidate
        }
    }

    final override fun handleTouchMove(event: MotionEvent): Boolean {
        // Reads the coordinates of the pointer that caused the action, not pointer 0.
        return touchDetector.isTouchingRegion(
            event.getX(event.findPointerIndex(MotionEventUtility.getActionPointerId(event))),
            event.getY(event.findPointerIndex(MotionEventUtility.getActionPointerId(event)))
        )
    }

    final override fun getMeasureView(): IMeasureDeviceView = measureView

    final override fun updatePointers(event: MotionEvent, adjustingRegionsWithPointId:
    LinkedHashMap<Int, IAdjustableTouchRegion>) {
        // Markers are cleared first, so lifted pointers vanish; regions are matched by identity,
        // and the view is invalidated even when none remain.
        measureView.touchPoints.clear()
        val regionsWithPointId = adjustingRegionsWithPointId.filter { it.value.getMeasureView() === measureView }
        if (regionsWithPointId.isNotEmpty()) {
            measureView.addTouchPoints(event, regionsWithPointId)
        }
        measureView.invalidate()
    }

    final override fun reset() {
        // empty implementation
    }

    /**
     * Up events are always reported as consumed.
     */
    override fun handleTouchUp(event: MotionEvent): Boolean {
        return true
    }
}
