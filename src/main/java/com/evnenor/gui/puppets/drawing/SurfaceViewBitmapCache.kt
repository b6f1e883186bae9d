/*
 * Holds the last cropped surface snapshot and its rect. EMPTY_BITMAP is a shared 1 by 1 sentinel
 * that means no snapshot.
 */
package com.evnenor.gui.puppets.drawing

import android.graphics.Bitmap
import com.evnenor.core.types.MCRect

class SurfaceViewBitmapCache(val drawingView: DrawingView): ISurfaceViewBitmapCache {
    companion object {
        val EMPTY_BITMAP: Bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
    }

    var bitmap: Bitmap = EMPTY_BITMAP
    var rect: MCRect = MCRect()
}
