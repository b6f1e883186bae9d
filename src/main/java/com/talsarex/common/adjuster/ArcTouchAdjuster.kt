/*
 * Snaps a touch point radially onto a circle around a fixed center.
 */
package com.talsarex.common.adjuster

import android.graphics.PointF
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * Moves a touch point onto the circle of the given radius around the center.
 */
class ArcTouchAdjuster(
    @JvmField val center: PointF,
    @JvmField val radius: Float
) : IPointAdjuster {

    override fun adjustPoint(x: Float, y: Float): PointF {
        val touchCenterDistance = sqrt(
            (x - center.x).pow(2).toFloat() +
                    (y - center.y).pow(2).toFloat()
        )

        val angle = atan2(
            (y - center.y).toDouble(), (x - center.x).toDouble()
        ).toFloat()

        // The point moves back along its ray by (distance - radius): center (0,0), radius 10,
        // touch (20,0) or (5,0) both give (10,0); a touch exactly at the center uses angle 0 and
        // lands at (center.x + 10, center.y).
        val adjustedX =
            x - (touchCenterDistance - radius) * cos(angle.toDouble()).toFloat()
        val adjustedY =
            y - (touchCenterDistance - radius) * sin(angle.toDouble()).toFloat()

        return PointF(adjustedX, adjustedY)
    }
}
