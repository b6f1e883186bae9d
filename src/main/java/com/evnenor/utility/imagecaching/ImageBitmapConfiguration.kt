/*
 * Adds a target width and height to a URL-based image request.
 */
package com.evnenor.utility.imagecaching

import android.graphics.Point

open class ImageBitmapConfiguration(url: String, val size: Point) : SimpleImageRequestConfiguration(url) {
}
