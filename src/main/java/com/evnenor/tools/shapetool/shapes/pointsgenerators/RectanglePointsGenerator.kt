/*
 * Returns a closed rectangle outline anchored at the origin: five points, the first repeated last.
 */
package com.evnenor.tools.shapetool.shapes.pointsgenerators

import com.evnenor.core.types.MCPoint

class RectanglePointsGenerator : IPointsGenerator {
    override fun generatePoints(
        width: Float,
        height: Float
    ): ArrayList<MCPoint> {
        // Each side is raised to at least ShapesPointsGenerator.minSize, so a 0 by 5 request
        // yields a 1 by 5 rectangle.
        val calcWidth = if (width < ShapesPointsGenerator.minSize) ShapesPointsGenerator.minSize else width

        val calcHeight = if (height < ShapesPointsGenerator.minSize) ShapesPointsGenerator.minSize else height

        return arrayListOf (
            MCPoint(0F, 0F),
            MCPoint(calcWidth, 0F),
            MCPoint(calcWidth, calcHeight),
            MCPoint(0F, calcHeight),
            MCPoint(0F, 0F)
        )
    }
}
