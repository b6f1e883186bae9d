/*
 * Converts a flipchart file to a .pfx file by running a converter page inside a hidden WebView.
 * Each convert call first builds a fresh WebView and waits for the page to report ready through
 * the Android bridge. It then calls the page's conversion function and waits for the Base64
 * result. Finally it writes the decoded bytes to outputDir and always destroys the WebView. The JS
 * bridge and the renderer-crash handler pass results and errors back by completing two shared
 * deferreds.
 */
package com.weltaren.whiteboard.flipchart

import android.content.Context
import android.util.Base64
import android.webkit.JavascriptInterface
import android.webkit.RenderProcessGoneDetail
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.webkit.WebViewAssetLoader
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import org.json.JSONObject
import java.io.File

class FlipchartConverter : IFlipchartConverter {

    /**
     * Exists only between initialize and release; null otherwise.
     */
    private var webView: WebView? = null
    /**
     * Completed by the page's ready or error callback, or by a renderer crash.
     */
    private var moduleReadyDeferred = CompletableDeferred<Unit>()
    private var resultDeferred = CompletableDeferred<String>()

    /**
     * Wraps the value as a quoted JSON string, which is also a valid JS literal, so quotes or
     * backslashes in file names cannot break the script.
     */
    private fun escapeJs(value: String): String {
        return JSONObject.quote(value)
    }

    private suspend fun convertExecute(flipchartFile: File, outputDir: File): File {
        val baseName = flipchartFile.nameWithoutExtension
        val inputUrl = "$ASSETS_BASE$INPUT_PATH_PREFIX${flipchartFile.name}"

        // A single 120 s limit covers the script call, waiting for the result and writing the
        // file.
        return withTimeout(CONVERSION_TIMEOUT_MS) {
            withContext(Dispatchers.Main) {
                webView?.evaluateJavascript(
                    "$CONVERT_FLIPCHART_TO_PFX(${escapeJs(baseName)}, ${escapeJs(inputUrl)})",
                    null
                )
            }
            // Suspends until the bridge delivers a result; a reported error or renderer crash is
            // rethrown here.
            val pfxBase64 = resultDeferred.await()

            // An existing file with the same name is overwritten.
            val output = outputDir.resolve("$baseName.pfx")
            withContext(Dispatchers.IO) {
                output.writeBytes(Base64.decode(pfxBase64, Base64.DEFAULT))
            }
            output
        }
    }

    private suspend fun initialize(context: Context, outputDir: File) {
        // Completed deferreds cannot be reset, so each run needs new ones, or a second convert
        // would see the previous result at once.
        moduleReadyDeferred = CompletableDeferred()
        resultDeferred = CompletableDeferred()

        val assetLoader = WebViewAssetLoader.Builder()
            .addPathHandler("/assets/", WebViewAssetLoader.AssetsPathHandler(context))
            .addPathHandler(
                INPUT_PATH_PREFIX,
                WebViewAssetLoader.InternalStoragePathHandler(context, outputDir)
            )
            .build()

        withContext(Dispatchers.Main) {
            webView = WebView(context).apply {
                settings.javaScriptEnabled = true
                settings.allowFileAccess = false
                settings.allowContentAccess = false

                // The page calls window.Android.* to report ready, result or error.
                addJavascriptInterface(JsBridge(), "Android")

                webViewClient = object : WebViewClient() {
                    override fun shouldInterceptRequest(
                        view: WebView,
                        request: WebResourceRequest,
                    ): WebResourceResponse? {
                        // Unmatched URLs return null and load normally.
                        return assetLoader.shouldInterceptRequest(request.url)
                    }

                    override fun onRenderProcessGone(
                        view: WebView,
                        detail: RenderProcessGoneDetail,
                    ): Boolean {
                        val error =
                            FlipchartConversionException("WebView renderer process gone")
                        // Failing both deferreds ends whichever wait is active, whether
                        // initialization or conversion.
                        moduleReadyDeferred.completeExceptionally(error)
                        resultDeferred.completeExceptionally(error)
                        // Returning true keeps the app process alive after the renderer dies.
                        return true
                    }
                }

                loadUrl(CONVERTER_URL)
            }
        }

        // Wait until the converter page reports that it is ready
        withTimeout(INIT_TIMEOUT_MS) {
            moduleReadyDeferred.await()
        }
    }

    private suspend fun release() {
        withContext(Dispatchers.Main) {
            webView?.destroy()
        }
        // Cleared so a later stray call finds no WebView.
        webView = null
    }

    /**
     * The finally block destroys the WebView after success, error or timeout.
     */
    override suspend fun convert(context: Context, flipchartFile: File, outputDir: File): File = try {
        initialize(context, outputDir)
        convertExecute(flipchartFile, outputDir)
    } finally {
        release()
    }

    /**
     * Inner class, so each callback reads the deferred fields at call time and completes the
     * current run's deferreds.
     */
    inner class JsBridge {
        @JavascriptInterface
        fun onModuleReady() {
            moduleReadyDeferred.complete(Unit)
        }

        @JavascriptInterface
        fun onConversionComplete(pfxBase64: String) {
            resultDeferred.complete(pfxBase64)
        }

        @JavascriptInterface
        fun onConversionError(message: String) {
            val error = FlipchartConversionException(message)
            resultDeferred.completeExceptionally(error)
            // If the module was already ready, this call has no effect.
            moduleReadyDeferred.completeExceptionally(error)
        }
    }

    private companion object {
        const val INPUT_PATH_PREFIX = "/flipchart-input/"
        const val ASSETS_BASE = "https://appassets.androidplatform.net"
        const val CONVERTER_URL = "$ASSETS_BASE/assets/flipchart-converter/converter.html"
        const val CONVERT_FLIPCHART_TO_PFX = "window.convertFlipchartToPfx"
        const val INIT_TIMEOUT_MS = 30_000L
        /**
         * Conversion can take up to 2 minutes; initialization allows 30 seconds.
         */
        const val CONVERSION_TIMEOUT_MS = 120_000L
    }
}
