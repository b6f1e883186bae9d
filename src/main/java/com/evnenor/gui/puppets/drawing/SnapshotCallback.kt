package com.evnenor.gui.puppets.drawing

import com.evnenor.gui.puppets.rendering.IAsyncRenderableView

/**
 * Waits for the render that DrawingPuppetView.createSnapshot asked for, then hands the view's
 * snapshot (bitmap and rect, or null without a bitmap render source) to the callback.
 * requestReason is the reason the snapshot was asked for.
 */
internal class SnapshotCallback(
    private val view: DrawingPuppetView<*, *>,
    val requestReason: Int,
    private val callback: (Any?) -> Unit
) : IAsyncRenderableView.IRenderFinishListener {
    override fun onRenderFinished() {
        callback(view.getBitmapFromSnapshot())
    }
}
