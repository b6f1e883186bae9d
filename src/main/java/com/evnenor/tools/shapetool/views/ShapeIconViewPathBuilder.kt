/*
 * Builds an upward isosceles triangle path, with the apex at top center and the base along the
 * bottom edge, scaled to size by scalePoint and shifted by deltaX and deltaY; CustomShapeIconView
 * uses it as its fallback shape.
 */
package com.evnenor.tools.shapetool.views

import android.graphics.Path
import android.graphics.PointF
import com.evnenor.core.types.MCSize

object ShapeIconViewPathBuilder {

    @JvmStatic
    fun createTrianglePath(size: MCSize, deltaX: Int, deltaY: Int): Path {
        val a = PointF(0f, 1f)
        scalePoint(a, size)
        val b = PointF(1f, 1f)
        scalePoint(b, size)
        val c = PointF(0.5f, 0f)
        scalePoint(c, size)

        return Path().apply {
            moveTo(a.x + deltaX, a.y + deltaY)
            lineTo(b.x + deltaX, b.y + deltaY)
            lineTo(c.x + deltaX, c.y + deltaY)
            lineTo(a.x + deltaX, a.y + deltaY)
            close()
        }
    }

}
