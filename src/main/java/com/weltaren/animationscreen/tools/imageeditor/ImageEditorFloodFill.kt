/*
 * Flood-fills the bitmap held in a FillingData with a native routine. The pixels are copied into a
 * heap byte array, and the native method edits that array in place. The result is copied into a
 * new ARGB_8888 bitmap, which replaces the bitmap in the same FillingData. A missing bitmap, an
 * out-of-memory error or a start point off the bitmap yields null and leaves the input's bitmap in
 * place.
 */
package com.weltaren.animationscreen.tools.imageeditor

import android.graphics.Bitmap
import io.sentry.android.core.SentryLogcatAdapter
import java.nio.ByteBuffer

class ImageEditorFloodFill : IImageEditorFloodFill {
    override fun floodFill(data: FillingData, startX: Int, startY: Int, tolerance: Float): FillingData? {
        data.bitmap?.let { targetBitmap ->

            val buffer: ByteBuffer

            try {
                // The buffer holds the whole bitmap, so a large image can exhaust the heap; that
                // case is logged and reported as null.
                buffer = ByteBuffer.allocate(targetBitmap.byteCount)
            } catch (e: OutOfMemoryError) {
                SentryLogcatAdapter.e("ImageEditorFloodFill", "Out of memory ${e.message}")
                return null
            }

            val width = targetBitmap.width
            val height = targetBitmap.height

            targetBitmap.copyPixelsToBuffer(buffer)

            val array = buffer.array()

            // A start point outside the bitmap, such as one past the right edge, is rejected.
            val index = startY * width + startX
            // The computed index is used only in the log message; the range checks on x and y do
            // the rejecting.
            if (startX !in 0 until width || startY !in 0 until height) {
                SentryLogcatAdapter.e("ImageEditorFloodFill", "Index out of range: $index, array size: ${array.size}")
                return null
            }

            floodFillScanlineStack(array, width, height, startX, startY, 0, tolerance)

            val newBitmap: Bitmap =
                Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)

            newBitmap.copyPixelsFromBuffer(ByteBuffer.wrap(array))
            data.bitmap = newBitmap
            return data
        }

        return null
    }

    private external fun floodFillScanlineStack(sourceByteArray: ByteArray, w: Int, h: Int, x: Int, y: Int, newColor: Int, tolerance: Float)
    companion object {
        // Runs when the class is first used; the native method cannot be called until
        // imageeditorfloodfill has loaded.
        init {
            System.loadLibrary("c++_shared")
            System.loadLibrary("imageeditorfloodfill")
        }
    }
}
