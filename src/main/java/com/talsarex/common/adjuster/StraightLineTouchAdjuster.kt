/*
 * Projects a touch point perpendicularly onto an angled line.
 */
package com.talsarex.common.adjuster

import android.graphics.PointF
import kotlin.math.cos
import kotlin.math.sin

/**
 * Moves a touch point perpendicular onto the line through the base point at the given angle (degrees).
 */
class StraightLineTouchAdjuster(
    @JvmField val basePoint: PointF,
    @JvmField val angle: Double,
    @JvmField val flipped: Boolean
) : IPointAdjuster {

    /**
     * The line is y = a·x + b with a = tan(angle), and the distance is signed positive when a·x +
     * b > y. Example: angle 0, base (0,5), touch (3,2): a = 0, b = 5, distance +3, so the result
     * is (3 - 0, 2 + 3) = (3,5).
     */
    override fun adjustPoint(x: Float, y: Float): PointF {
        var distance =
            Math.tan(Math.toRadians(angle)).let { tan ->
                val a = tan
                val b = basePoint.y - basePoint.x * a
                val pointRegionChange = PointF(x, y)
                val dist = Math.abs(a * pointRegionChange.x - pointRegionChange.y + b) / Math.sqrt((a * a) + 1.0)
                return@let if (a * x + b > y) dist else dist * -1
            }

        // Flipping reverses the signed distance, so the shift goes the other way along the normal.
        if (flipped) {
            distance *= -1
        }
        val newX = x - (sin(Math.toRadians(angle)) * distance).toFloat()
        val newY = y + (cos(Math.toRadians(angle)) * distance).toFloat()
        return PointF(newX, newY)
    }
}
