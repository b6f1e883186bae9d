/*
 * Contract for producing a shape's outline points for a box size.
 */
package com.evnenor.tools.shapetool.shapes.pointsgenerators

import com.evnenor.core.types.MCPoint

interface IPointsGenerator {
    fun generatePoints(
        width: Float,
        height: Float
    ): ArrayList<MCPoint>
}
