/*
 * Decodes rectangular regions of an image file through BitmapRegionDecoder, so a large image can
 * be drawn piece by piece; construction throws IOException when the file cannot be opened.
 */
package com.evnenor.gui.puppets.rendering.renderSource

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.BitmapRegionDecoder
import android.graphics.Rect
import android.os.Build
import java.io.IOException

internal class RegionImageDecoder @Throws(IOException::class) constructor(filePath: String) : IImageBitmapDecoder {

    /**
     * From API 31 the path-only overload is used; earlier versions take the extra sharing flag.
     */
    private val regionDecoder: BitmapRegionDecoder =
        (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
            BitmapRegionDecoder.newInstance(filePath)
        else
            BitmapRegionDecoder.newInstance(filePath, true))!!

    override fun decode(rect: Rect?, options: BitmapFactory.Options?): Bitmap? {
        val bitmap = regionDecoder.decodeRegion(rect, options)
        // Every decoded region is marked as possibly transparent.
        bitmap.setHasAlpha(true)
        return bitmap
    }

    override fun isRegionDecodable(): Boolean {
        return true
    }

    override fun clear() {
        regionDecoder.recycle()
    }
}
