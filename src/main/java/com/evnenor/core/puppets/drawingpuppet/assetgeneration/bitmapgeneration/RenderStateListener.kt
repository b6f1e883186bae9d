package com.evnenor.core.puppets.drawingpuppet.assetgeneration.bitmapgeneration

import android.graphics.Bitmap
import com.evnenor.core.types.MCRect
import com.evnenor.core.puppets.drawingpuppet.assetgeneration.PairListener

/**
 * Answer of a pooled view's render of a range: hands the bitmap to the listener, or null once the
 * task has been cancelled, then frees the view so the next queued request can use it.
 */
internal class RenderStateListener(
    private val task: GenerationViewRenderTask,
    private val listener: PairListener
) : (Pair<Bitmap, MCRect>) -> Unit {

    override fun invoke(result: Pair<Bitmap, MCRect>) {
        listener(if (task.cancelled) null else result)
        task.view.busy = false
    }
}
