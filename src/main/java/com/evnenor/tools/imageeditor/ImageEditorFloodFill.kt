package com.evnenor.tools.imageeditor

import android.graphics.Bitmap

import java.nio.ByteBuffer

class ImageEditorFloodFill : IImageEditorFloodFill {

    private external fun floodFillScanlineStack(
        pixelsArrayBuffer: ByteArray,
        width: Int,
        height : Int,
        xPosition: Int,
        yPosition: Int,
        newColorVal: Int,
        tolerance: Float
    )

    /**
     * Returns null when there is no bitmap, the pixel buffer cannot be allocated, or (x, y)
     * lies outside the bitmap; otherwise replaces data.bitmap with a new ARGB_8888 bitmap
     * and returns the same instance.
     */
    fun floodFill(data: FillingData, x: Int, y: Int, tolerance: Float): FillingData? {
        if (data.bitmap != null) {
            var buffer: ByteBuffer
            try {
                buffer = ByteBuffer.allocate(data.bitmap!!.byteCount)
            } catch(e: java.lang.OutOfMemoryError) {
                e.message
                return null
            }
            val width = data.bitmap!!.width
            val height = data.bitmap!!.height
            data.bitmap!!.copyPixelsToBuffer(buffer)
            var pixels = buffer.array()
            // A start point outside the bitmap, such as one past the right edge, is rejected.
            if (x in 0 until width && y in 0 until height) {
                // The native call edits the pixel array in place, filling with colour value 0 at
                // the given tolerance.
                floodFillScanlineStack(pixels, width, height , x, y, 0, tolerance)
                with(Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)) {
                    copyPixelsFromBuffer(ByteBuffer.wrap(pixels))
                    data.bitmap = this
                }
                return data
            }
        }
        return null
    }

    companion object {
        /**
         * Both native libraries load when the companion is first used, the shared C++ runtime
         * before the fill library that links against it.
         */
        init {
            System.loadLibrary("c++_shared")
            System.loadLibrary("imageeditorfloodfill")
        }
    }
}
