/*
 * Bitmap-backed rendered frame: its memory size is the bitmap's allocation bytes, and destroy
 * recycles the bitmap.
 */
package com.evnenor.gui.puppets.rendering

import android.graphics.Bitmap

open class BitmapFrame(val bitmap: Bitmap) : IRenderedFrame {
    override val memorySize
        get() = bitmap.allocationByteCount

    override fun destroy() {
        bitmap.recycle()
    }
}
