/*
 * Base for closed polygon shapes: on each resize, the subclass's generatePoints supplies vertices,
 * which are joined in order into the Path that draw paints. The other overrides are final, so
 * subclasses only supply points.
 */
package com.evnenor.tools.shapetool.shapes

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.drawable.shapes.Shape

import com.evnenor.core.types.MCPoint
import com.evnenor.tools.shapetool.interfaces.IShape

internal abstract class PointsShape : Shape(), IShape {

    abstract fun generatePoints(width: Float, height: Float): List<MCPoint>

    final override fun setPath(path: Path?) {
        // Do nothing
    }

    final override fun getPath(): Path {
        return path
    }

    final override fun draw(canvas: Canvas, paint: Paint) {
        canvas.drawPath(path, paint)
    }

    final override fun onResize(width: Float, height: Float) {
        val points = generatePoints(width, height)
        val path = path
        path.rewind()
        path.incReserve(points.size)
        for (point in points) {
            // The first vertex starts the figure and each later one adds an edge; an empty list
            // leaves the path empty.
            if (point === points[0]) {
                path.moveTo(point.mX, point.mY)
            } else {
                path.lineTo(point.mX, point.mY)
            }
        }
        path.close()
    }

    private val path = Path()
}
