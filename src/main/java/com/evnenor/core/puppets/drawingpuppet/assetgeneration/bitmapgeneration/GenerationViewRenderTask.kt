/*
 * Records a pooled render's view and range; cancel only raises the cancelled flag and stops
 * nothing itself.
 */
package com.evnenor.core.puppets.drawingpuppet.assetgeneration.bitmapgeneration

import com.weltaren.whiteboard.sdk.wrappers.EEDrawingRange

internal class GenerationViewRenderTask(params: RenderParams, val view: GenerationView) : IRenderTask
{
    override val range: EEDrawingRange = params.range;
    var cancelled: Boolean = false
        private set

    override fun cancel()
    {
        cancelled = true
    }
}
