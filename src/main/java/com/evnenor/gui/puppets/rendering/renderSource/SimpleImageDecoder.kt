/*
 * Decodes the whole image file at once and ignores any requested rectangle. The result is marked
 * as possibly transparent, a failed decode returns null, and clear has nothing to release.
 */
package com.evnenor.gui.puppets.rendering.renderSource

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Rect

internal class SimpleImageDecoder(private val path: String) : IImageBitmapDecoder {

    override fun decode(rect: Rect?, options: BitmapFactory.Options?): Bitmap? {
        return BitmapFactory.decodeFile(path, options)?.apply {
            setHasAlpha(true)
        }
    }

    override fun isRegionDecodable(): Boolean {
        return false
    }

    override fun clear() {}
}
