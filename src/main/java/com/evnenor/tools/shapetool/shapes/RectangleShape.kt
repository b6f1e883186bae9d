/*
 * Draws a rectangle covering the shape's current size with the caller's paint. On each resize, a
 * Path from (0, 0) to (width, height) is rebuilt in place.
 */
package com.evnenor.tools.shapetool.shapes

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.drawable.shapes.RectShape

import com.evnenor.tools.shapetool.interfaces.IShape

internal class RectangleShape : RectShape(), IShape {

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
        // getWidth and getHeight hold the new size once super.onResize has run, so the rectangle
        // always matches the latest resize.
        bounds.set(0f, 0f, getWidth(), getHeight())
        val path = path
        path.rewind()
        path.addRect(bounds, Path.Direction.CW)
        path.close()
    }

    val bounds = RectF()
    private val path = Path()
}
