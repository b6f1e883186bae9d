/*
 * Picks an outline generator by ShapeType, one instance per type; Rectangle, RoundedRectangle and
 * Line all get the plain rectangle outline.
 */
package com.evnenor.tools.shapetool.shapes.pointsgenerators

import com.evnenor.core.puppets.shapepuppet.ShapeType
import com.evnenor.core.types.MCPoint

class ShapesPointsGenerator {
    private val generators: LinkedHashMap<ShapeType, IPointsGenerator> = linkedMapOf(
        ShapeType.Arrow to ArrowPointsGenerator(),
        ShapeType.Star to StarPointsGenerator(),
        ShapeType.Rectangle to RectanglePointsGenerator(),
        ShapeType.RoundedRectangle to RectanglePointsGenerator(),
        ShapeType.Line to RectanglePointsGenerator(),
        ShapeType.Ellipse to EllipsePointsGenerator(),
        ShapeType.RoundedArrow to RoundedArrowPointsGenerator()
    )

    fun generatePoints(
        type: ShapeType,
        width: Float,
        height: Float
    ): List<MCPoint> {
        // A type with no entry, ShapeType.None among them, throws IllegalArgumentException rather
        // than yielding an empty list.
        return generators[type]?.generatePoints(width, height)
            ?: throw IllegalArgumentException("Unsupported shape type: $type")
    }

    companion object {
        /**
         * Smallest side length the rectangle and star generators allow.
         */
        const val minSize = 1F
    }
}
