/*
 * Keeps bitmaps by string key in an LRU cache sized to a tenth of the heap limit, dropping the
 * least recently used ones once their total size passes it.
 */
package com.evnenor.utility

import android.graphics.Bitmap
import android.util.LruCache

class LruBitmapMemoryCache {

    private val maxMemoryKb: Long = Runtime.getRuntime().maxMemory() / 1024
    /**
     * E.g. a 256 MB heap limit gives 262144 KB, so the cache holds 26214 KB.
     */
    private val cacheSize: Int = (maxMemoryKb / 10).toInt()

    internal var cache = object : LruCache<String, Bitmap>(cacheSize) {
        // Entries are measured in kilobytes, the same unit as the cache size
        override fun sizeOf(key: String, value: Bitmap): Int = value.byteCount / 1024
    }

    fun putBitmap(key: String, bitmap: Bitmap?) {
        // A key already present keeps its bitmap, and a null bitmap is ignored.
        if (getBitmap(key) == null && bitmap != null) {
            cache.put(key, bitmap)
        }
    }

    fun clearCache() {
        cache.evictAll()
    }

    fun getBitmap(key: String): Bitmap? {
        return cache[key]
    }
}
