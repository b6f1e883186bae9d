/*
 * Polygon shape whose vertices for each new size come from ShapesPointsGenerator's Arrow points;
 * PointsShape joins them into a closed path.
 */
package com.evnenor.tools.shapetool.shapes

import com.evnenor.core.puppets.shapepuppet.ShapeType
import com.evnenor.core.types.MCPoint
import com.evnenor.tools.shapetool.shapes.pointsgenerators.ShapesPointsGenerator

internal class ArrowShape : PointsShape() {

    override fun generatePoints(width: Float, height: Float): List<MCPoint> {
        return ShapesPointsGenerator().generatePoints(ShapeType.Arrow, width, height)
    }
}
