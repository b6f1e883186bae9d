/*
 * Wraps a decoded Bitmap as the result of an image load.
 */
package com.evnenor.utility.imagecaching

import android.graphics.Bitmap

import com.evnenor.utility.imagecaching.ImageCachingUtility.ICacheResult

class ImageBitmapResult(val bitmap: Bitmap) : ICacheResult {
}
