/*
 * A mask that erases: its bitmap is drawn through matrix with DST_OUT, so wherever the bitmap is
 * opaque the destination is cleared, and nothing happens while bitmap is null.
 */
package com.evnenor.gui.views.masking

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import com.evnenor.core.types.EE4AMatrix
import com.evnenor.utility.MatrixUtility

class BitmapMask : IMask {
    private val paint = Paint().apply {
        xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)
        isFilterBitmap = true
    }

    var bitmap: Bitmap? = null
    var matrix = Matrix()

    override fun draw(canvas: Canvas) {
        bitmap?.let { bitmap ->
            canvas.drawBitmap(bitmap, matrix, paint)
        }
    }

    override fun applyMask(mask: BitmapMask) {
        // Draws the other mask into this bitmap in place, so its opaque areas are cut out of this
        // one; Canvas(bitmap) needs a mutable bitmap.
        bitmap?.let { bitmap ->
            val canvas = Canvas(bitmap)
            // The canvas gets the inverse of this mask's matrix, so the other mask draws in this
            // bitmap's coordinate space.
            canvas.setMatrix(MatrixUtility.invert(EE4AMatrix(matrix)).matrix)
            mask.draw(canvas)
        }
    }
}
