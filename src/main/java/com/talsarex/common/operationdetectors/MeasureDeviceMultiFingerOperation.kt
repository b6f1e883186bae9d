/*
 * Moves and turns the device with two fingers. checkStart scans every pointer in the event, not
 * just the one that went down, and takes the first two it finds in the multi-finger region. It
 * stores their ids, their midpoint, the angle of the line between them and the device's angle.
 * Each move shifts the device by the change in the midpoint since the last event, and sets the
 * angle to the start angle plus the sweep of that line.
 */
package com.talsarex.common.operationdetectors

import android.graphics.PointF
import android.view.MotionEvent
import com.talsarex.common.helpers.MultiFingerPointerManager
import com.talsarex.common.view.MeasureDeviceView
import kotlin.math.atan2
import kotlin.math.roundToInt

/**
 * Moves and turns a measuring device with two fingers on its multi-finger region: the device
 * follows the midpoint of the fingers and turns by the angle the line between them sweeps.
 */
class MeasureDeviceMultiFingerOperation(
    measureView: MeasureDeviceView,
    multiFingerPointerManager: MultiFingerPointerManager
) : BaseMeasureDeviceOperation(measureView) {

    private var firstPointerId = MotionEvent.INVALID_POINTER_ID
    private var secondPointerId = MotionEvent.INVALID_POINTER_ID
    private val lastMidpoint = PointF()
    private var startFingersAngle = 0.0
    private var startAngle = 0

    override fun checkStart(event: MotionEvent): Boolean {
        val indices = (0 until event.pointerCount).filter { index ->
            measureDeviceView.multiFingerRegion.any { it.contains(event.getX(index), event.getY(index)) }
        }
        // With fewer than two fingers in the region the down is refused, so a second finger that
        // lands there later can still start the operation on its ACTION_POINTER_DOWN.
        if (indices.size < 2) {
            return false
        }
        firstPointerId = event.getPointerId(indices[0])
        secondPointerId = event.getPointerId(indices[1])
        lastMidpoint.set(midpoint(event, indices[0], indices[1]))
        startFingersAngle = fingersAngle(event, indices[0], indices[1])
        startAngle = measureDeviceView.angle
        return true
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_MOVE -> {
                val first = event.findPointerIndex(firstPointerId)
                val second = event.findPointerIndex(secondPointerId)
                if (first < 0 || second < 0) {
                    return false
                }
                val midpoint = midpoint(event, first, second)
                measureDeviceView.translationX += midpoint.x - lastMidpoint.x
                measureDeviceView.translationY += midpoint.y - lastMidpoint.y
                lastMidpoint.set(midpoint)
                // The sweep is measured from the start of the gesture, not from the last event, so
                // rounding never piles up. floorMod keeps the result within 0 to 359 and absorbs
                // the jump atan2 makes at ±180: if the fingers cross from 170° to -170°, the sweep
                // is -340, and a start angle of 0 gives 20, the same as a +20 sweep.
                val sweep = fingersAngle(event, first, second) - startFingersAngle
                val newAngle = Math.floorMod((startAngle + sweep).roundToInt(), FULL_TURN)
                measureDeviceView.setNewRotation(newAngle)
                // Stored on the device as well, so the next checkStart reads it as startAngle.
                measureDeviceView.angle = newAngle
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> end()
            MotionEvent.ACTION_POINTER_UP -> {
                val pointerId = event.getPointerId(event.actionIndex)
                // Lifting either finger ends the gesture.
                if (pointerId == firstPointerId || pointerId == secondPointerId) {
                    end()
                }
            }
        }
        return true
    }

    private fun end() {
        firstPointerId = MotionEvent.INVALID_POINTER_ID
        secondPointerId = MotionEvent.INVALID_POINTER_ID
    }

    private fun midpoint(event: MotionEvent, first: Int, second: Int) =
        PointF((event.getX(first) + event.getX(second)) / 2f, (event.getY(first) + event.getY(second)) / 2f)

    private fun fingersAngle(event: MotionEvent, first: Int, second: Int): Double =
        Math.toDegrees(
            atan2(
                (event.getY(second) - event.getY(first)).toDouble(),
                (event.getX(second) - event.getX(first)).toDouble()
            )
        )

    private companion object {
        const val FULL_TURN = 360
    }
}
