/*
 * Draws the source as a filled rectangle: the convex hull's bounds for graphic puppets, otherwise
 * its layout rect.
 */
package com.evnenor.minimap.views

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import com.evnenor.gui.puppets.interfaces.IGraphicPuppetView

/**
 * Common implementation of [MinimapCopyView]
 * Use for views that can expose their [com.evnenor.core.puppets.conturs.IConvexHull]
 */
open class MinimapRectCopyView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : MinimapCopyView(context, attrs, defStyleAttr) {

    /**
     * Final, so subclasses cannot change how the shape is chosen.
     */
    final override fun drawSource(canvas: Canvas) {
        src?.let { src ->
            if (src is IGraphicPuppetView) {
                // A graphic puppet without a convex hull draws nothing and does not fall back to
                // its layout rect.
                src.convex?.let {
                    canvas.drawRect(it.getBounds().toRect(), paint)
                }
            } else {
                canvas.drawRect(src.layout, paint)
            }
        }
    }
}
