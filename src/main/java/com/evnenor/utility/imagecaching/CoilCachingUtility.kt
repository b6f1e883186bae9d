/*
 * Loads images over HTTP with Coil, backing each request with an OkHttp disk cache picked by a
 * registered key. Caches are registered by name into a map. When a load asks for a cache other
 * than the one on the current client, it builds a new client with that cache and rebuilds the
 * image loader around it. Asynchronous loads report through CacheCheckingTarget, which retries
 * once with the network cache policy disabled before giving up. The sets pendingTargets and
 * activeTargets are shared between loadAsync and the target callbacks.
 */
package com.evnenor.utility.imagecaching

import android.content.Context

import coil3.BitmapImage
import coil3.Image
import coil3.ImageLoader
import coil3.Uri
import coil3.executeBlocking
import coil3.network.okhttp.OkHttpNetworkFetcherFactory
import coil3.request.CachePolicy
import coil3.target.Target

import com.evnenor.utility.CoilUtility
import com.evnenor.utility.imagecaching.ImageCachingUtility.ImageArrivalListener
import com.weltaren.common.ExplainApplication

import java.io.File
import java.io.IOException
import java.util.concurrent.TimeUnit

import okhttp3.Cache
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response

class CoilCachingUtility
    : ImageCachingUtility<CoilRequestConfiguration, ImageBitmapResult>() {
    // Receives Coil results for one loadAsync call and keeps the request builder, so the same
    // request can be re-run into this target on retry.
    inner class CacheCheckingTarget(
        val request: CoilUtility.RequestBuilder,
        val listener: ImageArrivalListener<*>
    ) : Target {
        override fun onStart(placeholder: Image?) {}

        /**
         * A result that is not a BitmapImage is reported as a failure with false and is not
         * retried.
         */
        override fun onSuccess(result: Image) {
            val bitmap = (result as? BitmapImage)?.bitmap
            if (bitmap != null) {
                listener.onImageArrived(ImageBitmapResult(bitmap))
            } else {
                listener.onLoadFailed(false)
            }
            // Success ends the load, so the target leaves both sets whichever attempt produced it.
            activeTargets.remove(this)
            pendingTargets.remove(this)
        }

        override fun onError(error: Image?) {
            // Membership in pendingTargets marks the first attempt: loadAsync adds the target and
            // this branch removes it, so a second error falls to the else branch.
            if (pendingTargets.contains(this)) {
                // First failure: retry once without the network cache
                pendingTargets.remove(this)
                listener.onLoadStarted()
                request.setNetworkCachePolicy(CachePolicy.DISABLED)
                request.intoTarget(this)
            } else {
                // Only the retry's failure reaches here, reported with true; the first error has
                // already removed the target from pendingTargets.
                listener.onLoadFailed(true)
                activeTargets.remove(this)
            }
        }
    }

    val application = ExplainApplication.getInstance()

    // Maps cache keys to OkHttp caches; registering an existing key replaces its cache, and the
    // next load through that key builds a new client because the instance differs.
    val caches = LinkedHashMap<String, Cache>()

    override fun registerCache(entryKey: String, cacheDirectory: File, maxSizeBytes: Int) {
        val cache = Cache(cacheDirectory, maxSizeBytes.toLong())
        caches[entryKey] = cache
    }

    // Starts without a disk cache, and the first load attaches one; every request gets the header
    // set by userAgentInterceptor.
    var httpClient = OkHttpClient.Builder()
        .connectTimeout(2000, TimeUnit.MILLISECONDS)
        .readTimeout(10000, TimeUnit.MILLISECONDS)
        .writeTimeout(10000, TimeUnit.MILLISECONDS)
        .addInterceptor(::userAgentInterceptor)
        .build()

    var imageLoader: ImageLoader

    // Declared after httpClient because buildImageLoader reads it; the default entry allows 5 *
    // 1024 * 1000 = 5,120,000 bytes.
    init {
        registerCache("Default", cacheDir, 5 * 1024 * 1000)
        imageLoader = buildImageLoader()
    }

    // The loader fetches URIs with whatever httpClient holds at build time, so it must be rebuilt
    // whenever httpClient is replaced.
    fun buildImageLoader(): ImageLoader =
        ImageLoader.Builder(application)
            .components {
                add(OkHttpNetworkFetcherFactory(callFactory = httpClient), Uri::class)
            }
            .build()

    // Throws for a key never passed to registerCache, so every load or listing needs its key
    // registered first.
    fun getCache(cacheEntry: String): Cache {
        return caches[cacheEntry] ?: throw RuntimeException("Cache entry '$cacheEntry' has not been previously registered!")
    }

    fun listCacheEntries(cacheEntry: String): List<String> {
        val entries = mutableListOf<String>()
        val cache = getCache(cacheEntry)
        // If reading the cache index throws IOException, an empty list is returned instead.
        try {
            entries.addAll(cache.urls().asSequence().toList())
        } catch (e: IOException) {
            // no-op
        }
        return entries
    }

    // pendingTargets holds targets still on their first attempt; activeTargets keeps each target
    // referenced until it succeeds or fails for good.
    val pendingTargets = HashSet<CacheCheckingTarget>()
    val activeTargets = mutableListOf<CacheCheckingTarget>()

    private fun createRequestBuilder(context: Context, config: CoilRequestConfiguration, checkForCache: Boolean): CoilUtility.RequestBuilder {
        val builder = CoilUtility.newRequestBuilder(context, imageLoader, config.url)
        // Only loadAsync passes true here; loadSync passes false and leaves the builder's own
        // policy.
        if (checkForCache) {
            builder.setNetworkCachePolicy(CachePolicy.ENABLED)
        }
        // Size, setInexact and fit apply only to sized configurations, and because cacheEnabled is
        // always true, every sized request gets setInexact.
        if (config.hasSize) {
            builder.setSize(config.size.x, config.size.y)
            if (config.cacheEnabled) {
                builder.setInexact()
            }
            if (config.centerInside) {
                builder.fit()
            }
        }
        config.transformation?.let {
            builder.addTransformation(it)
        }
        return builder
    }

    override fun loadAsync(listener: ImageArrivalListener<*>, configuration: CoilRequestConfiguration, cacheEntry: String) {
        val cache = getCache(cacheEntry)
        // Switching to another cache replaces httpClient and rebuilds imageLoader around it.
        if (httpClient.cache !== cache) {
            httpClient = httpClient.newBuilder().cache(cache).build()
            imageLoader = buildImageLoader()
        }
        // The target joins both sets before the request starts, so onError can tell a first
        // failure from the retry.
        val builder = createRequestBuilder(application, configuration, true)
        val target = CacheCheckingTarget(builder, listener)
        pendingTargets.add(target)
        activeTargets.add(target)
        builder.intoTarget(target)
    }

    override fun loadSync(configuration: CoilRequestConfiguration, cacheEntry: String): ImageBitmapResult? {
        val cache = getCache(cacheEntry)
        // Same cache switch as in loadAsync, performed on the calling thread.
        if (httpClient.cache !== cache) {
            httpClient = httpClient.newBuilder().cache(cache).build()
            imageLoader = buildImageLoader()
        }
        // Coil's memory and disk caches are turned off, so only the OkHttp cache on httpClient can
        // serve a repeat; executeBlocking blocks the calling thread until the request ends.
        val bitmap = createRequestBuilder(application, configuration, false)
            .setMemoryCacheEnabled(false)
            .setDiskCacheEnabled(false)
            .build().run {
                imageLoader.executeBlocking(this).image?.run {
                    (this as? BitmapImage)?.bitmap
                }
            }
        // Null when the request produced no image or an image that is not a BitmapImage.
        return bitmap?.let {
            ImageBitmapResult(it)
        }
    }

    companion object {
        private var sharedInstance: CoilCachingUtility? = null

        @JvmStatic
        fun getSharedInstance(): CoilCachingUtility {
            // Created on the first call and reused afterwards.
            if (sharedInstance == null) {
                sharedInstance = CoilCachingUtility()
            }
            return sharedInstance!!
        }

        /**
         * Sets a fixed User-Agent header on each outgoing request, replacing any earlier value.
         */
        private fun userAgentInterceptor(chain: Interceptor.Chain): Response {
            return chain.proceed(
                chain
                    .request()
                    .newBuilder()
                    .header("User-Agent", "ExampleApp/9.3.2 (Android; https://www.vendor.example/)")
                    .build()
            )
        }
    }
}
