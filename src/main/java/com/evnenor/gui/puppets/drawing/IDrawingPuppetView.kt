package com.evnenor.gui.puppets.drawing

import android.graphics.Bitmap
import android.graphics.Rect
import com.evnenor.core.puppets.drawingpuppet.assetgeneration.bitmapgeneration.BitmapGenerationCallback
import com.evnenor.core.types.MCRect
import com.evnenor.gui.puppets.freeze.IFreezableView
import com.weltaren.whiteboard.sdk.wrappers.EEDrawingRange

/**
 * Contract for drawing puppet views that can be frozen and watched for visibility.
 */
interface IDrawingPuppetView : IFreezableView {
    interface IVisibilityObserver {
        fun onVisibilityChanged(visible: Boolean)
    }

    fun renderRange(range: EEDrawingRange, callback: BitmapGenerationCallback)

    fun getSnapshotRect(): Rect?

    /**
     * The snapshot shown by the view as a bitmap with its rect, or null when there is none.
     */
    fun getSnapshotPair(): Pair<Bitmap, MCRect?>?

    fun addVisibilityObserver(observer: IVisibilityObserver)
}
