/*
 * Draws, with the caller's paint, a rectangle path spanning the shape's whole current size,
 * rebuilt on each resize; the outline matches RectangleShape's.
 */
package com.evnenor.tools.shapetool.shapes

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.drawable.shapes.RectShape

import com.evnenor.tools.shapetool.interfaces.IShape

internal class LineShape : RectShape(), IShape {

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
        // rewind empties the path but keeps its storage, and it is the same object getPath
        // returned, so holders see the new outline.
        path.rewind()
        path.addRect(bounds, Path.Direction.CW)
        path.close()
    }

    private val path = Path()
    val bounds = RectF()
}
