/*
 * Drags the device with one finger. checkStart accepts a down inside any movable region and stores
 * that pointer's id and position. Each ACTION_MOVE adds the finger's shift since the previous
 * event to the translation, so a move from (100, 50) to (110, 45) shifts the device by +10 and -5.
 */
package com.talsarex.common.operationdetectors

import android.graphics.PointF
import android.view.MotionEvent
import com.talsarex.common.helpers.MultiFingerPointerManager
import com.talsarex.common.view.MeasureDeviceView

/**
 * Drags a measuring device by one of its movable regions: the device follows the finger that
 * started on the region.
 */
class MeasureDeviceMoveOperation(
    measureView: MeasureDeviceView,
    multiFingerPointerManager: MultiFingerPointerManager
) : BaseMeasureDeviceOperation(measureView) {

    private val lastPosition = PointF()
    private var activePointerId = MotionEvent.INVALID_POINTER_ID

    override fun checkStart(event: MotionEvent): Boolean {
        val index = event.actionIndex
        val x = event.getX(index)
        val y = event.getY(index)
        if (measureDeviceView.movableRegions.none { it.contains(x, y) }) {
            return false
        }
        activePointerId = event.getPointerId(index)
        lastPosition.set(x, y)
        return true
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_MOVE -> {
                // Indices shift as other fingers go down or up, so the pointer is looked up by id
                // on each move. A result of -1 means it is gone or was released, and the move is
                // left unhandled.
                val index = event.findPointerIndex(activePointerId)
                if (index < 0) {
                    return false
                }
                val x = event.getX(index)
                val y = event.getY(index)
                measureDeviceView.translationX += x - lastPosition.x
                measureDeviceView.translationY += y - lastPosition.y
                // Deltas are taken from one event to the next, so the stored position has to
                // follow every move.
                lastPosition.set(x, y)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> activePointerId = MotionEvent.INVALID_POINTER_ID
            MotionEvent.ACTION_POINTER_UP -> {
                if (event.getPointerId(event.actionIndex) == activePointerId) {
                    activePointerId = MotionEvent.INVALID_POINTER_ID
                }
            }
        }
        return activePointerId != MotionEvent.INVALID_POINTER_ID || event.actionMasked != MotionEvent.ACTION_MOVE
    }
}
