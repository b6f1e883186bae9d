/*
 * Draws a rectangle with corners rounded by 10 units that fills the shape's current size. Each
 * resize rebuilds its own Path, which draw paints and getPath returns; setPath is ignored.
 */
package com.evnenor.tools.shapetool.shapes

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.drawable.shapes.RoundRectShape

import com.evnenor.tools.shapetool.interfaces.IShape

/**
 * These radii only affect the base class's own path, which is never drawn because draw is
 * overridden.
 */
internal class RoundedRectangleShape : RoundRectShape(
    floatArrayOf(
        10f,
        10f,
        10f,
        10f,
        10f,
        10f,
        10f,
        10f
    ), null,
    floatArrayOf(
        10f,
        10f,
        10f,
        10f,
        10f,
        10f,
        10f,
        10f
    )
), IShape {

    override fun setPath(path: Path?) {
        // Do nothing
    }

    override fun getPath(): Path {
        return path
    }

    override fun draw(canvas: Canvas, paint: Paint) {
        canvas.drawPath(path, paint)
    }

    override fun onResize(width: Float, height: Float) {
        super.onResize(width, height)
        val bounds = bounds
        bounds.set(0f, 0f, getWidth(), getHeight())
        val path = path
        path.rewind()
        val radius = radius
        // The same radius is used on both axes for all four corners, so a 100 by 40 size gets
        // 10-unit rounded corners.
        path.addRoundRect(bounds, radius, radius, Path.Direction.CW)
        path.close()
    }

    val radius = 10f
    val bounds = RectF()
    private val path = Path()
}
