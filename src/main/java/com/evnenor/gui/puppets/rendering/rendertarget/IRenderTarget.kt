package com.evnenor.gui.puppets.rendering.rendertarget

import android.graphics.PointF
import android.graphics.RectF

interface IRenderTarget {
    fun getLocalSize(): PointF

    /** Global size (to include self & top views transformations) */
    fun getGlobalSize(): PointF

    /** Intersected with parent's view rect */
    fun getVisibleRect(): RectF

    /**
     * Snapshot of a render target; localRect is the visible rect in the view's own coordinates.
     */
    data class Data(
        val localRect: RectF,
        val localSize: PointF,
        val globalSize: PointF,
    )
}
