package com.evnenor.core.puppets.drawingpuppet.assetgeneration.bitmapgeneration

import android.graphics.Bitmap

/**
 * Answer of a view's render of a range: hands the bitmap to the listener, or null once the task
 * has been cancelled.
 */
class BitmapGenerationCallback internal constructor(
    private val task: RegularRenderTask,
    private val listener: (Bitmap?) -> Unit
) : (Bitmap?) -> Unit {

    override fun invoke(bitmap: Bitmap?) {
        listener(if (task.cancelled) null else bitmap)
    }
}
