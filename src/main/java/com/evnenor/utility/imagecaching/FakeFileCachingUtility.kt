/*
 * Downloads an image URL into a file inside a registered cache directory and returns that file.
 * loadSync does the work on the calling thread. loadAsync runs it on a new thread per call and
 * posts the start and result callbacks to the main looper, in that order. Cache keys map only to
 * directories, and the size argument is not used. One instance, created with the companion object,
 * is shared, and the SVG utility uses it too.
 */
package com.evnenor.utility.imagecaching

import android.os.Handler
import android.os.Looper

import com.valteTra.utility.DebugUtility
import com.evnenor.utility.RestUtility
import com.evnenor.utility.imagecaching.ImageCachingUtility.ImageArrivalListener
import com.google.firebase.perf.network.FirebasePerfOkHttpClient

import io.sentry.instrumentation.file.SentryFileOutputStream

import java.io.File
import java.io.IOException
import java.io.InputStream

import okhttp3.OkHttpClient
import okhttp3.Request

class FakeFileCachingUtility : ImageCachingUtility<SimpleImageRequestConfiguration, FileResult>() {

    private val httpClient: OkHttpClient = 
        RestUtility.createHttpClientBuilder(DebugUtility.isEnabled()).build()

    private val cacheDirectories = mutableMapOf<String, File>()

    private val mainHandler = Handler(Looper.getMainLooper())

    init {
        registerCache("Default", cacheDir, 5 * 1024 * 1000)
    }

    /**
     * A null key or directory is ignored, and a repeated key replaces its directory.
     */
    override fun registerCache(entryKey: String?, cacheDirectory: File?, maxSizeBytes: Int) {
        if (entryKey != null && cacheDirectory != null) {
            cacheDirectories[entryKey] = cacheDirectory
        }
    }

    /**
     * Null when cacheEntry is null or unregistered; otherwise creates the directory if needed and
     * appends the name, so directory cache/img and name logo.png give cache/img/logo.png.
     */
    private fun resolveFile(cacheEntry: String?, name: String): File? {
        return cacheEntry?.let {
            cacheDirectories[it]?.let { directory ->
                if (!directory.exists()) {
                    directory.mkdirs()
                }
                File(directory.absolutePath + File.separator + name)
            }
        }
    }

    private fun openStream(url: String): InputStream? {
        try {
            val request = Request.Builder().url(url).build()
            val response = FirebasePerfOkHttpClient.execute(httpClient.newCall(request))
            // A failed status closes the response and yields null, as an IOException does.
            if (!response.isSuccessful) {
                response.close()
                return null
            }
            // Only the body of a successful response is written to the cache file.
            return response.body?.byteStream()
        } catch (e: IOException) {
            return null
        }
    }

    override fun loadAsync(listener: ImageArrivalListener<*>?, configuration: SimpleImageRequestConfiguration?, cacheEntry: String?) {
        // Without a listener no thread is started, because nothing would receive the result.
        listener ?: return  // nobody to notify

        val thread = Thread {
            loadInBackground(this, configuration, cacheEntry, listener)
        }
        thread.start()
    }

    override fun loadSync(config: SimpleImageRequestConfiguration?, cacheEntry: String?): FileResult? {
        // A null configuration throws here, and a failed download returns null before any file is
        // touched.
        val stream = openStream(config!!.url) ?: return null

        // use closes the download stream on every exit, including the early returns inside.
        return stream.use { s ->
            val name = config.url.substringAfterLast('/')
            val resolved = resolveFile(cacheEntry, name) ?: return null
            try {
                SentryFileOutputStream.Factory.create(resolved.outputStream(), resolved).use { output ->
                    s.copyTo(output)
                }
            } catch (e: IOException) {
                // A failed copy deletes the partly written file, so no truncated image stays in
                // the directory.
                if (resolved.isFile) {
                    resolved.delete()
                }
                return null
            }
            FileResult(resolved)
        }
    }

    companion object {

        /**
         * Created eagerly when the companion object is initialised.
         */
        private val instance = FakeFileCachingUtility()

        fun getInstance(): ImageCachingUtility<SimpleImageRequestConfiguration, FileResult> {
            return instance
        }

        /**
         * Both posts go to the same main-looper handler, so onLoadStarted runs before the result
         * callback; the download itself runs on the calling background thread.
         */
        private fun loadInBackground(utility: FakeFileCachingUtility, configuration: SimpleImageRequestConfiguration?, cacheEntry: String?, listener: ImageArrivalListener<*>) {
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
         * A null result, from a failed download or write, is reported as onLoadFailed(false).
         */
        private fun notifyResult(result: FileResult?, listener: ImageArrivalListener<*>) {
            if (result != null) {
                listener.onImageArrived(result)
            } else {
                listener.onLoadFailed(false)
            }
        }
    }
}
