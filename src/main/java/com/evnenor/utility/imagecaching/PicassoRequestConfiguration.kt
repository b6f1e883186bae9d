/*
 * Adds Picasso options to an image url and target size: an optional transformation, caching, and
 * whether the image is cropped to a fixed target.
 */
package com.evnenor.utility.imagecaching

import android.graphics.Point
import com.squareup.picasso.Transformation

/**
 * Image configuration used for a Picasso request.
 */
class PicassoRequestConfiguration : ImageBitmapConfiguration {
    @JvmField
    var transformation: Transformation? = null

    @JvmField
    val cacheEnabled: Boolean

    @JvmField
    val hasTargetSize: Boolean

    @JvmField
    var cropToTargetSize: Boolean = false

    /**
     * A square target: a size of 200 gives Point(200, 200), and the image is cropped to it.
     */
    constructor(url: String, size: Int) : super(url, Point(size, size)) {
        cacheEnabled = true
        cropToTargetSize = true
        hasTargetSize = true
    }

    /**
     * An empty Point means no target size, so cropping stays off.
     */
    constructor(url: String) : super(url, Point()) {
        cacheEnabled = true
        hasTargetSize = false
    }
}
