/*
 * Builds a closed five-pointed star in the width-by-height box: ten vertices alternating outer and
 * inner, then the first repeated.
 */
package com.evnenor.tools.shapetool.shapes.pointsgenerators

import com.evnenor.core.types.MCPoint
import kotlin.math.cos
import kotlin.math.sin

class StarPointsGenerator : IPointsGenerator {
    override fun generatePoints(
        width: Float,
        height: Float
    ): ArrayList<MCPoint> {
        val points = ArrayList<MCPoint>()
        val point = MCPoint()
        val maxPointCount = 10

        var isInternal: Boolean
        var x: Float
        var y: Float
        for (skipRadius in 0 until maxPointCount) {
            // Odd indices are inner vertices, at half the outer radius.
            isInternal = (skipRadius and 1) != 0

            val shapeWidth = if (width < ShapesPointsGenerator.minSize) ShapesPointsGenerator.minSize else width
            val shapeHeight = if (height < ShapesPointsGenerator.minSize) ShapesPointsGenerator.minSize else height
            val radiusX = shapeWidth / 2
            val radiusY = shapeHeight / 2

            var index = (skipRadius / 2).toDouble()
            if (isInternal) {
                index += 0.5
            }
            // Angles step 36 degrees from -90, so vertex 0 lands at (width/2, 0); index 3 is inner
            // with index 1.5, giving 1.5/5*2π - π/2 = 18°.
            val angle = (index / (maxPointCount / 2) * 2 * Math.PI) - Math.PI / 2

            x = if (isInternal) (radiusX / 2) * cos(angle).toFloat() else radiusX * cos(angle).toFloat()
            y = if (isInternal) (radiusY / 2) * sin(angle).toFloat() else radiusY * sin(angle).toFloat()

            // The centre-based point is shifted to the box's top-left origin, then clamped so no
            // coordinate exceeds the box.
            point.set(MCPoint(x, y))
            point.mX += radiusX
            point.mY += shapeHeight * 0.5f
            if (point.mX > shapeWidth) {
                point.mX = shapeWidth
            }
            if (point.mY > shapeHeight) {
                point.mY = shapeHeight
            }

            // A copy is stored because point is reused each iteration.
            points.add(MCPoint(point))
        }
        points.add(MCPoint(points[0].mX, points[0].mY))
        return points
    }
}
