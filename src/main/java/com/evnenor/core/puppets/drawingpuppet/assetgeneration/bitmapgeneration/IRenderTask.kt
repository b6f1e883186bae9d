/*
 * A running render: its requested range and a cancel hook.
 */
package com.evnenor.core.puppets.drawingpuppet.assetgeneration.bitmapgeneration

import com.weltaren.whiteboard.sdk.wrappers.EEDrawingRange

interface IRenderTask
{
    val range: EEDrawingRange
    fun cancel()
}
