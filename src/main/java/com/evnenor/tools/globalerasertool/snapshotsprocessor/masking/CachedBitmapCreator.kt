/*
 * Returns a copy of the cached bitmap, keeping its config and mutability; null without config.
 */
package com.evnenor.tools.globalerasertool.snapshotsprocessor.masking

import android.graphics.Bitmap

class CachedBitmapCreator(private val cachedBitmap: Bitmap) : IBitmapCreator {
    override fun create(): Bitmap? = cachedBitmap.config?.let { config ->
        cachedBitmap.copy(config, cachedBitmap.isMutable)
    }
}
