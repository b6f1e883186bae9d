/*
 * Shared touch handling for a measuring view's detectors: a subclass decides whether a point lies
 * on its region, and this class records the pointer ids the view owns in a
 * MultiFingerPointerManager. Down events claim a pointer when it hits the region and the manager
 * allows it, move events pass while any pointer is owned, and up events release it. Each consumed
 * event goes to touchListener and returns true.
 */
package com.talsarex.common.touchdetectors

import android.view.MotionEvent
import com.evnenor.utility.MotionEventUtility
import com.talsarex.common.helpers.MultiFingerPointerManager
import com.talsarex.common.interfaces.IMeasureDeviceView
import com.talsarex.common.interfaces.ITouchDetector
import com.talsarex.common.view.MeasureDeviceView

abstract class BaseMeasureDeviceDetector(
    measureDeviceView: MeasureDeviceView,
    protected open val multiFingerPointerManager: MultiFingerPointerManager, //использовать в потомках
) : ITouchDetector {

    /**
     * Receives every event this detector consumes; when null, events are still consumed and
     * pointers still tracked.
     */
    var touchListener: ((MotionEvent) -> Unit)? = null
    /**
     * Key under which pointers are stored in the manager; subclasses override it with a getter
     * returning their own view.
     */
    protected open val measureView: IMeasureDeviceView = measureDeviceView

    @Suppress("ReturnCount")
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        if (ev.actionMasked == MotionEvent.ACTION_DOWN) {
            // a new gesture starts, so no view keeps its pointers
            multiFingerPointerManager.clearPointers()
        }
        return when (ev.actionMasked) {
            MotionEvent.ACTION_POINTER_DOWN, MotionEvent.ACTION_DOWN -> {
                val pointerId = MotionEventUtility.getActionPointerId(ev)

                if (isTouchingRegion(
                        MotionEventUtility.getPointerX(ev, pointerId),
                        MotionEventUtility.getPointerY(ev, pointerId),
                    )
                ) {
                    // check if pointer ids have been taken up by other views
                    val canJoinFingers = multiFingerPointerManager.checkPointerExclusion(measureView, pointerId)

                    // A pointer that hits the region but is refused by the manager is neither
                    // recorded nor consumed.
                    if (canJoinFingers) {
                        val pointerIds = multiFingerPointerManager.getPointers(measureView)
                        // check whether this view is already capturing this pointer
                        if (!pointerIds.contains(pointerId)) {
                            pointerIds.add(pointerId)
                        }
                        multiFingerPointerManager.setPointers(measureView, pointerIds)

                        touchListener?.invoke(ev)

                        true
                    } else {
                        false
                    }
                } else {
                    false
                }
            }
            // The pointer is removed from the list returned by getPointers without calling
            // setPointers, and onPointersReleased is not called on this path, unlike POINTER_UP.
            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                val pointerId = MotionEventUtility.getActionPointerId(ev)
                val pointerIds = multiFingerPointerManager.getPointers(measureView)
                if (pointerIds.contains(pointerId)) {
                    pointerIds.remove(pointerId)
                    touchListener?.invoke(ev)
                    true
                } else {
                    false
                }
            }
            MotionEvent.ACTION_POINTER_UP -> {
                val pointerIds = multiFingerPointerManager.getPointers(measureView)
                val pointerId = MotionEventUtility.getActionPointerId(ev)
                if (pointerIds.contains(pointerId)) {
                    // The listener sees POINTER_UP before the id is removed; once the last owned
                    // pointer is gone, the view is told through onPointersReleased.
                    touchListener?.invoke(ev)
                    pointerIds.remove(pointerId)
                    if (pointerIds.isEmpty()) {
                        measureView.onPointersReleased()
                    }

                    true
                } else {
                    false
                }
            }
            MotionEvent.ACTION_MOVE -> {
                val pointerIds = multiFingerPointerManager.getPointers(measureView)
                // A move event carries every active pointer, so owning any one of them sends the
                // whole event to the listener.
                if (pointerIds.isNotEmpty()) {
                    touchListener?.invoke(ev)
                    true
                } else {
                    false
                }
            }
            MotionEvent.ACTION_OUTSIDE -> false
            else -> false
        }
    }

    /**
     * @param x descendant x touch position
     * @param y descendant y touch position
     */
    protected abstract fun isTouchingRegion(x: Float, y: Float): Boolean
}
