/*
 * Tracks a render on a puppet's own view together with its range; cancel raises a flag that
 * nothing in this class clears.
 */
package com.evnenor.core.puppets.drawingpuppet.assetgeneration.bitmapgeneration

import com.evnenor.gui.puppets.drawing.IDrawingPuppetView
import com.weltaren.whiteboard.sdk.wrappers.EEDrawingRange

internal class RegularRenderTask(override val range: EEDrawingRange, val view: IDrawingPuppetView) : IRenderTask
{
    var cancelled = false
        private set

    override fun cancel()
    {
        cancelled = true
    }
}
