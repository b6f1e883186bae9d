/*
 * Draws an oval that fills the shape's current size, from a Path rebuilt on each resize. setPath
 * is ignored, and getPath hands out that same live Path object.
 */
package com.evnenor.tools.shapetool.shapes

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.drawable.shapes.OvalShape

import com.evnenor.tools.shapetool.interfaces.IShape

internal class CircleShape : OvalShape(), IShape {

    val bounds = RectF()
    override fun setPath(path: Path?) {
        // Do nothing
    }

    override fun getPath(): Path? {
        return path
    }

    override fun draw(canvas: Canvas, paint: Paint) {
        // The path stays empty until the first resize, so nothing is drawn before then.
        canvas.drawPath(path, paint)
    }

    override fun onResize(width: Float, height: Float) {
        super.onResize(width, height)
        val bounds = bounds
        bounds.set(0f, 0f, getWidth(), getHeight())
        val path = path
        path.reset()
        // The oval is inscribed in (0, 0, width, height), so a 100 by 50 size gives an ellipse 100
        // wide and 50 tall.
        path.addOval(bounds, Path.Direction.CW)
        path.close()
    }

    private val path = Path()
}
