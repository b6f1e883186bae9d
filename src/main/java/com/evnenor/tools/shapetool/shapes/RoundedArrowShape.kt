/*
 * Draws a rounded arrow whose outline RoundedArrowPathComposer rebuilds on each resize; the path
 * stays empty before the first resize.
 */
package com.evnenor.tools.shapetool.shapes

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.drawable.shapes.Shape

import com.evnenor.tools.shapetool.interfaces.IShape

internal class RoundedArrowShape : Shape(), IShape {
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
        val composer = RoundedArrowPathComposer()
        composer.compose(width, height)
        // Swaps in a new Path object, so a Path taken earlier from getPath keeps the old outline.
        path = composer.path
    }

    private var path = Path()
}
