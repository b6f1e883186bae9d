/*
 * Keeps two lists of hidden generation views, one plain and one erasing, under a single shared cap
 * of maxViews. acquire first reuses an idle view from its own list. If none is idle and the
 * combined count is under the cap, it creates a view, attaches it and hides it. Otherwise it
 * returns null.
 */
package com.evnenor.core.puppets.drawingpuppet.assetgeneration.bitmapgeneration

import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.view.ViewGroup
import com.evnenor.gui.puppets.drawing.DrawingView
import com.evnenor.gui.puppets.eraser.ErasingDrawingView

internal class GenerationViewPool(private val attachViewGroup: ViewGroup, private val maxViews: Int)
{
        val drawingPool = InnerPool(false)
        val erasingPool = InnerPool(true)

            inner class InnerPool(private val erasing: Boolean)
        {
            val views = mutableListOf<GenerationView>()

            /**
             * Returns the next available [GenerationView],
             * or creates a new one if the limit of [maxViews] has not been reached.
             * Otherwise, returns null.
             */
            fun acquire(): GenerationView?
            {
                val view = views.firstOrNull { !it.busy }
                if (view != null)
                {
                    return view
                }

                // The cap counts both lists together, so maxViews 4 with 3 drawing views and 1
                // erasing view allows no new view in either.
                val newView = if (drawingPool.views.size + erasingPool.views.size < maxViews)
                {
                    GenerationView(if (erasing)
                    {
                        ErasingDrawingView(attachViewGroup.context).apply {
                            setLayerPaint(Paint().apply {
                                // DST_IN keeps destination pixels only where the layer has
                                // coverage.
                                xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
                            })
                        }
                    } else
                    {
                        DrawingView(attachViewGroup.context)
                    }).apply {
                        drawingView.attachTo(attachViewGroup)
                        setVisible(false)
                    }
                } else
                {
                    null
                }

                if (newView != null)
                {
                    views.add(newView)
                }
                return newView
            }
        }
}
