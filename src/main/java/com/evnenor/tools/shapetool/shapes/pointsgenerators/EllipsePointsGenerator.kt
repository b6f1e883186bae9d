/*
 * Samples an ellipse inscribed in the width-by-height box every 10 degrees from 0 to 360
 * inclusive, giving 37 points where the last matches the first up to rounding.
 */
package com.evnenor.tools.shapetool.shapes.pointsgenerators

import com.evnenor.core.types.MCPoint
import kotlin.math.cos
import kotlin.math.sin

class EllipsePointsGenerator : IPointsGenerator {
    override fun generatePoints(
        width: Float,
        height: Float
    ): ArrayList<MCPoint> {
        val pointsList = ArrayList<MCPoint>()
        for (angle in 0..360 step 10) {
            pointsList.add(
                MCPoint(
                    (width / 2 * cos(angle.toDouble().degRad) + width / 2).toFloat(),
                    (height / 2 * sin(angle.toDouble().degRad) + height / 2).toFloat()
                )
            )
        }
        return pointsList
    }

    /**
     * Converts degrees to radians for cos and sin.
     */
    private val Double.degRad: Double
        get() = Math.toRadians(this)
}
