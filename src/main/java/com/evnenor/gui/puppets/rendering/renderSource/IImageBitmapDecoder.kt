/*
 * Abstracts how an image file becomes a bitmap, optionally only a region of it, and how the
 * decoder's resources are released.
 */
package com.evnenor.gui.puppets.rendering.renderSource

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Rect

interface IImageBitmapDecoder {
    fun decode(rect: Rect? = null, options: BitmapFactory.Options? = null) : Bitmap?
    fun isRegionDecodable() : Boolean
    fun clear()
}
