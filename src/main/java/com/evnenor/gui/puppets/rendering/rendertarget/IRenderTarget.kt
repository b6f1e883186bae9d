package com.evnenor.gui.puppets.rendering.rendertarget

import android.graphics.PointF
import android.graphics.RectF

interface IRenderTarget {
    val localSize: PointF

    /** Global size (to include self & top views transformations) */
    val globalSize: PointF

    /** Intersected with parent's view rect */
    val visibleRect: RectF

    /**
     * Snapshot of a render target; localRect is the visible rect in the view's own coordinates.
     */
    data class Data(
        val localRect: RectF,
        val localSize: PointF,
        val globalSize: PointF,
    )
}
