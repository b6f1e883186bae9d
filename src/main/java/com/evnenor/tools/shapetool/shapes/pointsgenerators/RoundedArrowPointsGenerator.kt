/*
 * Each call composes a fresh RoundedArrowPathComposer at the given size and returns the points it
 * built.
 */
package com.evnenor.tools.shapetool.shapes.pointsgenerators

import com.evnenor.core.types.MCPoint
import com.evnenor.tools.shapetool.shapes.RoundedArrowPathComposer

class RoundedArrowPointsGenerator : IPointsGenerator {
    override fun generatePoints(
        width: Float,
        height: Float
    ): ArrayList<MCPoint> {
        var composer = RoundedArrowPathComposer()
        composer.compose(width, height)
        return composer.points
    }
}
