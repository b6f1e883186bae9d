/*
 * Draws a drawing puppet's minimap copy as a filled rectangle, chosen from the source's snapshot
 * rect and convex hull.
 */
package com.evnenor.minimap.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.RectF
import android.util.AttributeSet
import com.evnenor.gui.puppets.drawing.IDrawingPuppetView
import com.evnenor.gui.puppets.interfaces.IGraphicPuppetView

class DrawingMinimapRectCopyView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : MinimapCopyView(context, attrs, defStyleAttr) {

    override fun onDraw(canvas: Canvas) {
        src?.let {
            // The source must implement IDrawingPuppetView here, or the cast throws.
            val etchOutlineRect = (it as IDrawingPuppetView).getSnapshotRect()
            // The convex hull is only queried when a snapshot rect exists
            val boundingRect = if (etchOutlineRect != null) (it as IGraphicPuppetView).convex?.getBounds() else null

            // With both rects present, an empty snapshot or empty hull bounds draws the zero-size
            // fallbackRect, so nothing shows; otherwise the hull bounds are drawn. If either is
            // null, the source's layout rect is drawn.
            if (etchOutlineRect != null && boundingRect != null) {
                canvas.drawRect(
                    if (etchOutlineRect.isEmpty || boundingRect.isEmpty()) fallbackRect else boundingRect.toRectF(),
                    paint
                )
            } else {
                canvas.drawRect(it.layout, paint)
            }
        }
    }

    companion object {
        /**
         * Empty RectF allocated once and shared, not created on every draw.
         */
        private val fallbackRect = RectF()
    }

}
