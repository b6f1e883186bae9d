/*
 * Turns the device when a finger drags its rotate button. checkStart accepts a down inside any
 * rotatable region and stores the pointer's id, its angle about the rotation center and the
 * device's angle. Each move sets the angle to the start angle plus the sweep of the finger about
 * that center, rounded and wrapped into 0 to 359. It then hands that angle to setNewRotation and
 * the angle property.
 */
package com.talsarex.common.operationdetectors

import android.graphics.PointF
import android.view.MotionEvent
import com.talsarex.common.helpers.MultiFingerPointerManager
import com.talsarex.common.view.MeasureDeviceView
import kotlin.math.atan2
import kotlin.math.roundToInt

/**
 * Turns a measuring device about its rotation center while a finger drags its rotate button; the
 * device turns by the angle the finger sweeps about that center, in whole degrees.
 */
class MeasureDeviceRotateOperation(
    measureView: MeasureDeviceView,
    multiFingerPointerManager: MultiFingerPointerManager
) : BaseMeasureDeviceOperation(measureView) {

    private var activePointerId = MotionEvent.INVALID_POINTER_ID
    private var startPointerAngle = 0.0
    private var startAngle = 0

    override fun checkStart(event: MotionEvent): Boolean {
        val index = event.actionIndex
        val x = event.getX(index)
        val y = event.getY(index)
        if (measureDeviceView.rotatableRegions.none { it.contains(x, y) }) {
            return false
        }
        activePointerId = event.getPointerId(index)
        startPointerAngle = pointerAngle(x, y)
        startAngle = measureDeviceView.angle
        return true
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_MOVE -> {
                val index = event.findPointerIndex(activePointerId)
                if (index < 0) {
                    return false
                }
                // Measured from the gesture's start, so rounding does not build up: a start angle
                // of 350 and a sweep of 25.4° give 375.4, which rounds to 375 and wraps to 15.
                val sweep = pointerAngle(event.getX(index), event.getY(index)) - startPointerAngle
                val newAngle = Math.floorMod((startAngle + sweep).roundToInt(), FULL_TURN)
                measureDeviceView.setNewRotation(newAngle)
                measureDeviceView.angle = newAngle
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> activePointerId = MotionEvent.INVALID_POINTER_ID
            MotionEvent.ACTION_POINTER_UP -> {
                if (event.getPointerId(event.actionIndex) == activePointerId) {
                    activePointerId = MotionEvent.INVALID_POINTER_ID
                }
            }
        }
        return true
    }

    /** Angle of the point about the device's rotation center, both in the parent's coordinates. */
    private fun pointerAngle(x: Float, y: Float): Double {
        val center = rotationCenterInParent()
        return Math.toDegrees(atan2((y - center.y).toDouble(), (x - center.x).toDouble()))
    }

    private fun rotationCenterInParent(): PointF {
        // rotationCenter is in the view's own coordinates. Mapping it through viewMatrix applies
        // the view's transform, and adding leftTop moves it into the parent. With an identity
        // matrix, a center of (50, 50) and leftTop at (200, 100), it becomes (250, 150).
        val center = measureDeviceView.rotationCenter
        val points = floatArrayOf(center.x, center.y)
        measureDeviceView.viewMatrix.mapPoints(points)
        val leftTop = measureDeviceView.leftTop
        return PointF(points[0] + leftTop.x, points[1] + leftTop.y)
    }

    private companion object {
        const val FULL_TURN = 360
    }
}
