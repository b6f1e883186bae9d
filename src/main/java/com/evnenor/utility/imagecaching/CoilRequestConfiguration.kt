/*
 * Holds a Coil load's URL, an optional square size with a centre-inside flag, and an optional
 * transformation.
 */
package com.evnenor.utility.imagecaching

import android.graphics.Point

import coil3.transform.Transformation

class CoilRequestConfiguration: ImageBitmapConfiguration {

    var transformation: Transformation? = null
    val cacheEnabled: Boolean = true

    var hasSize = false
        private set
    var centerInside = false
        private set

    /**
     * The size stays Point() at 0,0 and hasSize stays false, so createRequestBuilder ignores size.
     */
    constructor(url: String) : super(url, Point()) {
        hasSize = false
    }

    constructor(url: String, size: Int, doCenterInside: Boolean) : super(url, Point(size, size)) {
        this.centerInside = doCenterInside
        this.hasSize = true
    }
}
