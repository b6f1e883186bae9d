/*
 * Forwards each load to a child utility chosen by the exact runtime class of the configuration,
 * and copies cache registrations to the children.
 */
package com.evnenor.utility.imagecaching

import com.evnenor.utility.imagecaching.ImageCachingUtility.ImageArrivalListener
import com.evnenor.utility.imagecaching.ImageCachingUtility.ImageRequestConfiguration

import java.io.File

class CompositeImageCachingUtility : ImageCachingUtility<ImageRequestConfiguration, ImageBitmapResult>() {
    private val utilitiesByType = mutableMapOf<Class<*>, ImageCachingUtility<*, *>>()

    /**
     * Reaches only the children registered so far; a child added later does not get caches
     * registered before it.
     */
    override fun registerCache(entryKey: String?, cacheDirectory: File?, maxSizeBytes: Int) {
        utilitiesByType.values.forEach {
            it.registerCache(entryKey, cacheDirectory, maxSizeBytes)
        }
    }

    fun registerUtility(type: Class<*>, child: ImageCachingUtility<*, *>) {
        utilitiesByType[type] = child
    }

    @Suppress("UNCHECKED_CAST")
    override fun loadAsync(listener: ImageArrivalListener<*>?, configuration: ImageRequestConfiguration, cacheEntry: String?) {
        // javaClass is the exact class, so a subclass of a registered type finds no child:
        // loadAsync then notifies no one and loadSync returns null.
        val classType = configuration.javaClass
        utilitiesByType[classType]?.run {
            this as ImageCachingUtility<ImageRequestConfiguration, Any>
            loadAsync(listener, configuration, cacheEntry)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun loadSync(configuration: ImageRequestConfiguration, cacheEntry: String?): ImageBitmapResult? {
        val classType = configuration.javaClass
        return utilitiesByType[classType]?.run {
            this as ImageCachingUtility<ImageRequestConfiguration, ImageBitmapResult?>
            loadSync(configuration, cacheEntry)
        }
    }
}
