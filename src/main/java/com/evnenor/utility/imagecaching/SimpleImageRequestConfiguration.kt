/*
 * Identifies an image request by its URL alone.
 */
package com.evnenor.utility.imagecaching

import com.evnenor.utility.imagecaching.ImageCachingUtility.ImageRequestConfiguration

open class SimpleImageRequestConfiguration(val url: String) : ImageRequestConfiguration() {
}
