/*
 * Wraps a DrawingView for pooled hidden rendering, delegating IDrawingView to it and adding a busy
 * flag.
 */
package com.evnenor.core.puppets.drawingpuppet.assetgeneration.bitmapgeneration

import com.evnenor.gui.puppets.drawing.DrawingView
import com.evnenor.gui.puppets.drawing.IDrawingView

internal class GenerationView(val drawingView: DrawingView) : IDrawingView by drawingView
{
    var busy: Boolean = false
    set(value)
    {
        // Only a change from true to false fires queuedCallback, so setting false twice fires it
        // once.
        val busyFinished = value == false && field != value
        field = value
        if (busyFinished)
        {
            queuedCallback?.invoke()
        }
    }

    var queuedCallback: (() -> Unit)? = null

    override fun release()
    {
        queuedCallback = null
        drawingView.release()
    }
}
