/*
 * Produces bitmaps from SVG URLs in two stages. First the shared file utility downloads the URL
 * into a cache file, then a Coil loader with an SVG decoder renders that file at the configured
 * size. Cache registrations pass through to the shared file utility, so its directories are shared
 * with every other user of that instance. loadAsync follows the file utility's pattern of a new
 * thread plus main-looper callbacks.
 */
package com.evnenor.utility.imagecaching

import android.os.Handler
import android.os.Looper

import coil3.BitmapImage
import coil3.ImageLoader
import coil3.executeBlocking
import coil3.request.ImageRequest
import coil3.size.Size
import coil3.svg.SvgDecoder

import com.evnenor.utility.imagecaching.ImageCachingUtility.ImageArrivalListener
import com.weltaren.common.ExplainApplication

import java.io.File

class FakeSvgCachingUtility : ImageCachingUtility<ImageBitmapConfiguration, ImageBitmapResult>() {

    private val fileCache: ImageCachingUtility<SimpleImageRequestConfiguration, FileResult> =
        FakeFileCachingUtility.getInstance()

    private val mainHandler = Handler(Looper.getMainLooper())

    private val application = ExplainApplication.getInstance()

    private val imageLoader: ImageLoader

    init {
        imageLoader = ImageLoader.Builder(application)
            .components {
                add(SvgDecoder.Factory())
            }
            .build()
    }

    override fun registerCache(entryKey: String?, cacheDirectory: File?, maxSizeBytes: Int) {
        fileCache.registerCache(entryKey, cacheDirectory, maxSizeBytes)
    }

    override fun loadAsync(listener: ImageArrivalListener<*>?, configuration: ImageBitmapConfiguration, cacheEntry: String?) {
        listener ?: return  // nobody to notify

        val thread = Thread {
            loadInBackground(this, configuration, cacheEntry, listener)
        }
        thread.start()
    }

    override fun loadSync(configuration: ImageBitmapConfiguration, cacheEntry: String?): ImageBitmapResult? {
        // A download or write failure ends here with null; each call downloads again because the
        // file utility always fetches before writing.
        val fileResult = fileCache.loadSync(configuration, cacheEntry) ?: return null
        val file = fileResult.file ?: return null
        // The request decodes the local file, not the URL, at the configuration's width and
        // height.
        val request = ImageRequest.Builder(application)
            .data(file)
            .size(Size(configuration.size.x, configuration.size.y))
            .build()
        // executeBlocking blocks the calling thread; loadAsync reaches this from its own thread.
        val bitmap = imageLoader.executeBlocking(request).image
        // Null unless the decoded image is a BitmapImage.
        return bitmap?.run {
            (this as? BitmapImage)?.bitmap?.let {
                ImageBitmapResult(bitmap = it)
            }
        }
    }

    companion object {

        /**
         * Created eagerly; constructing it also initialises the file utility's shared instance
         * through fileCache.
         */
        private val instance = FakeSvgCachingUtility()

        @JvmStatic
        fun getInstance(): ImageCachingUtility<ImageBitmapConfiguration, ImageBitmapResult> {
            return instance
        }

        /**
         * onLoadStarted is posted before the work and the result after it, both to the main
         * looper, so listeners receive them in that order on the main thread.
         */
        private fun loadInBackground(utility: FakeSvgCachingUtility, configuration: ImageBitmapConfiguration, cacheEntry: String?, listener: ImageArrivalListener<*>) {
            utility.mainHandler.post {
                notifyStarted(listener)
            }

            val result = utility.loadSync(configuration, cacheEntry)
            utility.mainHandler.post {
                notifyResult(result, listener)
            }
        }

        private fun notifyStarted(listener: ImageArrivalListener<*>) {
            listener.onLoadStarted()
        }

        /**
         * A null result, from a failed download or decode, is reported as onLoadFailed(false).
         */
        private fun notifyResult(result: ImageBitmapResult?, listener: ImageArrivalListener<*>) {
            if (result != null) {
                listener.onImageArrived(result)
            } else {
                listener.onLoadFailed(false)
            }
        }
    }
}
