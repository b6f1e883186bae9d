package com.evnenor.core.puppets.drawingpuppet.assetgeneration.bitmapgeneration

import android.graphics.Bitmap
import com.evnenor.core.types.MCRect
import com.evnenor.core.puppets.drawingpuppet.assetgeneration.PairListener

/**
 * Answer of a view's render of a range: hands the bitmap to the listener, or null once the task
 * has been cancelled.
 */
class BitmapGenerationCallback internal constructor(
    private val task: RegularRenderTask,
    private val listener: PairListener
) : PairListener {

    override fun invoke(bitmap: Pair<Bitmap, MCRect>?) {
        listener(if (task.cancelled) null else bitmap)
    }
}
