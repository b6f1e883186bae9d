package com.evnenor.minimap.views

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.util.AttributeSet
import android.view.View

/**
 * A custom [View] that draws a cached [Bitmap] on its canvas using a transformation [Matrix].
 *
 * The bitmap is positioned via the internal [drawMatrix].
 */
class MinimapCachedBitmapView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /** Cached [Bitmap] drawn on this view's canvas */
    var bitmap: Bitmap? = null

    /** Transformation matrix for positioning and scaling the cached [bitmap] (passed to drawBitmap()) */
    val drawMatrix = Matrix()

    /**
     * Nothing is drawn until a bitmap is set; changing the bitmap or matrix needs a redraw to
     * show.
     */
    override fun onDraw(canvas: Canvas) {
        bitmap?.let { canvas.drawBitmap(it, drawMatrix, null) }
    }
}
