/*
 * Builds a closed outline of a right-pointing arrow inside a width-by-height box, as eight points
 * whose last repeats the first.
 */
package com.evnenor.tools.shapetool.shapes.pointsgenerators

import com.evnenor.core.types.MCPoint

class ArrowPointsGenerator : IPointsGenerator {
    override fun generatePoints(
        width: Float,
        height: Float
    ): ArrayList<MCPoint> {
        // E.g. width 90, height 30: shaft 10 high spanning y 10 to 20, head from x 60 spanning y 0
        // to 30, tip at (90, 15).
        val shortSide = if (height > width) width else height
        val arrowHeight = shortSide / 3
        val halfHeightBound = (height / 2) - arrowHeight / 2
        val halfHeightBottom = (height / 2) + arrowHeight / 2
        val halfWidth = width - shortSide

        return arrayListOf(
            MCPoint(0F, halfHeightBound),
            MCPoint(halfWidth, halfHeightBound),
            MCPoint(halfWidth, (height / 2) - (shortSide / 2)),
            MCPoint(width, height / 2),
            MCPoint(halfWidth, (height / 2) + (shortSide / 2)),
            MCPoint(halfWidth, halfHeightBottom),
            MCPoint(0F, halfHeightBottom),
            MCPoint(0F, halfHeightBound)
        )
    }
}
