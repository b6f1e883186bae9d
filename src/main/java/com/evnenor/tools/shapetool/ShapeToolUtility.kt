/*
 * Shared values and helpers for the shape tool. They are a handle radius scaled on large displays,
 * a draw scale and a shadow color computed once at load, a unit triangle path builder, and a check
 * for custom shapes with enough path elements.
 */
package com.evnenor.tools.shapetool

import android.graphics.Color
import com.weltaren.common.ExplainApplication
import com.evnenor.core.puppets.IGraphicPuppet
import com.evnenor.core.puppets.interfaces.IDrawingPuppetBase
import com.evnenor.core.puppets.interfaces.IShapePuppet
import com.evnenor.core.puppets.shapepuppet.BezierPath
import com.evnenor.core.puppets.shapepuppet.BezierPath.BezierPoint
import com.evnenor.core.puppets.shapepuppet.BezierPathElement
import com.evnenor.core.puppets.shapepuppet.ShapeType
import com.evnenor.core.types.MCPoint
import com.evnenor.utility.DeviceUtility

/**
 * On large displays this is 4 scaled by display density, so density 2 gives 8, and density falls
 * back to 1 without an app context; other devices use a plain 4. The controller also uses it as
 * the default border width.
 */
val handleRadius = if (DeviceUtility.isLargeDisplayDevice()) {
    4 * (ExplainApplication.appContext?.resources?.let { it.displayMetrics.density } ?: 1.0f)
} else {
    4.0f
}

val defaultDrawScale: Float = IDrawingPuppetBase.computeScaleFactor().toFloat()


/**
 * Black at alpha 179 of 255, about 70% opaque; new shapes use it as their shadow color.
 */
val defaultShadowColor: Int = Color.argb(179, 0, 0, 0)

/**
 * Closed triangle in unit coordinates: the base runs from (0,1) to (1,1), the apex is at (0.5,0),
 * and a close-subpath element ends it. The points are collected in a local list that is assigned
 * to elements once at the end.
 */
fun createTrianglePath(): BezierPath {
    val bezierPoints = ArrayList<BezierPoint>()
    return BezierPath().apply {
        bezierPoints.add(
            BezierPoint(
                MCPoint(0f, 1f),
                null,
                BezierPathElement.BezierPathElementMoveToPoint
            )
        )
        bezierPoints.add(
            BezierPoint(
                MCPoint(1f, 1f),
                null,
                BezierPathElement.BezierPathElementAddLineToPoint
            )
        )
        bezierPoints.add(
            BezierPoint(
                MCPoint(0.5f, 0f),
                null,
                BezierPathElement.BezierPathElementAddLineToPoint
            )
        )
        bezierPoints.add(
            BezierPoint(
                null,
                null,
                BezierPathElement.BezierPathElementCloseSubpath
            )
        )
        elements = bezierPoints
    }
}

/**
 * True only for a shape puppet whose shape is Custom and whose path has more than 5 elements. A
 * null receiver, a non-shape puppet or a puppet with no shape gives false.
 */
val IGraphicPuppet<*>?.isCustomShapeWithPoints: Boolean
    get() {
        if (this is IShapePuppet) {
            val shape = this.getShape()
            return shape != null && shape.shapeType == ShapeType.Custom && shape.path.elements.size > 5
        }
        return false
    }
