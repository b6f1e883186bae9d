/*
 * Draws whatever Path a caller gives setPath, keeping the reference rather than a copy. It never
 * rescales that path on resize, and draws nothing while it is null.
 */
package com.evnenor.tools.shapetool.shapes

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.drawable.shapes.Shape

import com.evnenor.tools.shapetool.interfaces.IShape

class CustomPathShape : Shape(), IShape {
    internal var path: Path? = null;
    override fun setPath(path: Path?) {
        this.path = path;
    }

    override fun getPath(): Path? {
        return path;
    }

    override fun draw(canvas: Canvas, paint: Paint) {
        path?.let { canvas.drawPath(it, paint) }
    }
}
