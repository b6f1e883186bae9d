/*
 * Wraps a listener so that, when fired, it unregisters itself from the eraser puppet's observer
 * set, drops the set once it is empty, and then forwards the result.
 */
package com.evnenor.core.puppets.drawingpuppet.assetgeneration

import android.graphics.Bitmap
import com.evnenor.core.puppets.interfaces.IEraserPuppet
import com.evnenor.core.types.MCRect

internal class SelfRemoveObserver(
    private val assetGenerator: DrawingAssetGenerator,
    private val eraserPuppet: IEraserPuppet,
    private val callback: PairListener
) : PairListener {
    override fun invoke(p1: Pair<Bitmap, MCRect>?) {
        val observers = assetGenerator.observers
        observers.get(eraserPuppet)?.apply {
            remove(this@SelfRemoveObserver)
            if (isEmpty()) {
                observers.remove(eraserPuppet)
            }
        }
        callback.invoke(p1)
    }

    /**
     * Two wrappers around the same callback are equal, so adding a second one to the set does
     * nothing.
     */
    override fun equals(other: Any?): Boolean {
        return super.equals(other) || other is SelfRemoveObserver && callback == other.callback
    }

    override fun hashCode(): Int {
        return callback.hashCode()
    }
}
