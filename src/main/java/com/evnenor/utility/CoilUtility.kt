package com.evnenor.utility

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView
import coil3.ComponentRegistry
import coil3.ImageLoader
import coil3.SingletonImageLoader
import coil3.Uri
import coil3.memory.MemoryCache
import coil3.network.okhttp.OkHttpNetworkFetcherFactory
import coil3.request.CachePolicy
import coil3.request.ImageRequest
import coil3.request.allowHardware
import coil3.request.error
import coil3.request.placeholder
import coil3.request.target
import coil3.request.transformations
import coil3.size.Dimension
import coil3.size.Precision
import coil3.size.Scale
import coil3.size.Size
import coil3.target.Target
import coil3.transform.CircleCropTransformation
import coil3.transform.Transformation
import com.valteTra.utility.DebugUtility

/*
    Instance of ImageLoader can be obtained in two ways
    1. Singleton  - Application - wide image loading and caching
    2. Separated   - call ImageLoader.Builder(context) to initialize instance

    Data source for image is described with data field and can be:
    primitive (Int, String, Uri, File, etc.)
    or
    object (remote image request model or request builder)
         */

object CoilUtility {
    /**
     * Wraps an ImageRequest.Builder; every setter mutates the same builder and returns this for
     * chaining.
     */
    class RequestBuilder(val imageLoader: ImageLoader, val context: Context, data: Any?) {
        val requestBuilder = buildImageRequest(context, data)

        fun build(): ImageRequest {
            return requestBuilder.build()
        }

        fun fill(): RequestBuilder {
            return setScale(Scale.FILL)
        }

        fun fit(): RequestBuilder {
            return setScale(Scale.FIT)
        }

        /**
         * Passing false makes the loader decode into software bitmaps instead of hardware ones.
         */
        fun setAllowHardware(allowHwAcceleration: Boolean): RequestBuilder {
            requestBuilder.allowHardware(allowHwAcceleration)
            return this
        }

        fun setMemoryCacheKey(memoryCacheKey: String): RequestBuilder {
            requestBuilder.memoryCacheKey(memoryCacheKey)
            return this
        }

        fun setDiskCacheEnabled(value: Boolean): RequestBuilder {
            requestBuilder.diskCachePolicy(if (value) CachePolicy.ENABLED else CachePolicy.DISABLED)
            return this
        }

        fun setErrorResource(resource: Int) : RequestBuilder {
            requestBuilder.error(resource)
            return this
        }

        fun setErrorDrawable(drawable : Drawable?) : RequestBuilder {
            requestBuilder.error(drawable)
            return this
        }

        fun circleCrop() : RequestBuilder {
            // Circle crop works on the original-size image, replacing any size set earlier.
            setResolvedSize(Size.ORIGINAL)
            addTransformation(CircleCropTransformation())
            return this
        }

        fun setCacheKey(key : MemoryCache.Key) : RequestBuilder {
            requestBuilder.memoryCacheKey(key)
            return this
        }

        fun setMemoryCacheEnabled(value: Boolean): RequestBuilder {
            requestBuilder.memoryCachePolicy(if (value) CachePolicy.ENABLED else CachePolicy.DISABLED)
            return this
        }

        fun setNetworkCachePolicy(policy: CachePolicy): RequestBuilder {
            requestBuilder.networkCachePolicy(policy)
            return this
        }

        /*
         Allow the loaded image size to differ from the requested size
         */
        fun setInexact() : RequestBuilder {
            requestBuilder.precision(Precision.INEXACT)
            return this
        }

        fun setPlaceholderResource(resource: Int): RequestBuilder {
            // The same resource becomes the error image, so a later setErrorResource call must
            // come after this to override it.
            requestBuilder.placeholder(resource)
            /* The placeholder is used as the error image too */
            setErrorResource(resource)
            return this
        }

        fun setPlaceholderDrawable(drawable: Drawable?): RequestBuilder {
            requestBuilder.placeholder(drawable)
            /* The placeholder is used as the error image too */
            setErrorDrawable(drawable)
            return this
        }

        /*
        Allowed scale values:
        Fill - target should be scaled so that entire target is filled, but part of it may be cropped
        Fit -  image scaled so that at least one target dimension fits within
         */
        fun setScale(scale: Scale): RequestBuilder {
            requestBuilder.scale(scale)
            return this
        }

        fun setSize(width: Int, height: Int): RequestBuilder {
            // Zero or negative sizes become Undefined, leaving that dimension unconstrained rather
            // than failing.
            val w =
                if (width <= 0) Dimension.Undefined else Dimension.Pixels(width)
            val h =
                if (height <= 0) Dimension.Undefined else Dimension.Pixels(height)
            setResolvedSize(Size(w, h))
            return this
        }

        fun setResolvedSize(size: Size): RequestBuilder {
            requestBuilder.size(size)
            return this
        }

        fun setSizeResources(widthRes: Int, heightRes: Int): RequestBuilder {
            // Dimension resources are converted to whole pixels before being applied.
            return setSize(
                context.resources.getDimensionPixelSize(widthRes),
                context.resources.getDimensionPixelSize(heightRes)
            )
        }

        /**
         * Sets the view as target and enqueues at once; further setter calls after this have no
         * effect on the request.
         */
        fun into(target: ImageView) {
            requestBuilder.target(target)
            imageLoader.enqueue(build())
        }

        fun intoTarget(target: Target) {
            requestBuilder.target(target)
            imageLoader.enqueue(build())
        }

        fun addTransformation(transformation: Transformation): RequestBuilder {
            requestBuilder.transformations(transformation)
            return this
        }
    }

    private fun buildImageRequest(context: Context, data: Any?): ImageRequest.Builder {
        return ImageRequest.Builder(context).data(data)
    }

    @JvmStatic
    fun createImageLoaderBuilder(context: Context): ImageLoader.Builder {
        // Network images use the app's shared HTTP client setup, with debug settings when
        // debugging is enabled.
        val client =
            RestUtility.createHttpClientBuilder(DebugUtility.isEnabled())
                .build()
        val imageLoaderBuilder = ImageLoader.Builder(context)
        imageLoaderBuilder.components(
            ComponentRegistry.Builder().run {
                // Network requests
                add(OkHttpNetworkFetcherFactory(callFactory = { client }), Uri::class)
                // Images stored inside zip archives
                add(CoilZipEntryFetcherFactory(), android.net.Uri::class)
                build()
            }
        )
        return imageLoaderBuilder
    }

    @JvmStatic
    fun getImageLoader(context: Context, fromBuilder: Boolean = false): ImageLoader {
        // fromBuilder true creates a fresh loader with its own caches each time; otherwise the
        // app-wide singleton is shared.
        return if (fromBuilder) createImageLoaderBuilder(context).build() else
            SingletonImageLoader.get(context)
    }

    /*
    Removes the entry for the given uri from memory cache and disk cache
     */

    @JvmStatic
    fun clearCache(imageLoader: ImageLoader, fileUri: String) {
        // The uri string must equal the memory cache key used when loading, or nothing is removed.
        imageLoader.memoryCache?.remove(MemoryCache.Key(fileUri))
        imageLoader.diskCache?.remove(fileUri)
    }

    @JvmStatic
    fun newRequestBuilder(context: Context, imageLoader: ImageLoader, data: Any?): RequestBuilder {
        return RequestBuilder(imageLoader, context, data)
    }

    @JvmStatic
    fun requestBuilder(context: Context, data: Any?) : RequestBuilder {
        return newRequestBuilder(context, getImageLoader(context, false), data)
    }


}
