/*
 * Tracks page loads for a WebView and forwards them to optional listeners. Each navigation picks a
 * user agent by URL: the platform default for youtube.com addresses and userAgentString for
 * everything else. If that agent differs from the WebView's current one, the navigation is
 * cancelled and the URL is passed to loadYouTubeUrl. The last resource error is held until
 * onPageFinished, which reports either a reconnect or a normal finish and then clears it.
 */
package com.weltaren.whiteboard.sdk.source.webview

import android.content.Context
import android.graphics.Bitmap
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import com.weltaren.whiteboard.sdk.source.network.NetworkConnectionStatus
import com.weltaren.whiteboard.sdk.source.utility.loadYouTubeUrl

class CustomWebViewClient(
    applicationContext: Context
) : WebViewClient() {

    val defaultUserAgent = WebSettings.getDefaultUserAgent(applicationContext)

    /**
     * Must be set before the first non-YouTube navigation; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var userAgentString: String

    var pageStartedListener: ((String?) -> Unit)? = null

    var pageFinishedListener: ((String, String?) -> Unit)? = null

    var reconnectListener: ((url: String, error: String, error_reconnected: Boolean) -> Unit)? =
        null

    var visitedHistoryListener: ((view: WebView?, url: String?, isReload: Boolean) -> Unit)? = null

    var isLoading: Boolean = false
        private set

    private var lastError: WebResourceError? = null

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        isLoading = true
        pageStartedListener?.invoke(url)
    }

    @Suppress("DEPRECATION")
    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        // A plain substring test, so any URL containing youtube.com, even in its query, gets the
        // default agent.
        val ua: String = if (request.url.toString().contains("youtube.com")) {
            defaultUserAgent
        } else {
            userAgentString
        }

        // Изменение UA
        if (view.settings.userAgentString != ua) {
            view.settings.userAgentString = ua
            // Returning true cancels the WebView's own load of this request, leaving the URL to
            // the loadYouTubeUrl call made after the new agent is set.
            view.loadYouTubeUrl(request.url.toString())
            return true
        }
        // Otherwise the WebView goes on to load the request itself.
        return false
    }

    override fun doUpdateVisitedHistory(view: WebView?, url: String?, isReload: Boolean) {
        super.doUpdateVisitedHistory(view, url, isReload)
        visitedHistoryListener?.invoke(view, url, isReload)
    }

    override fun onReceivedError(
        view: WebView,
        request: WebResourceRequest,
        error: WebResourceError
    ) {
        super.onReceivedError(view, request, error)
        error.errorCode
        error.description.toString()
        lastError = error
    }

    override fun onPageFinished(view: WebView, url: String) {
        super.onPageFinished(view, url)
        isLoading = false
        val error = lastError
        // Only host-lookup or connect failures count, and only when the network is connected by
        // the time the page finishes; otherwise a normal finish is reported.
        if (error != null && (error.errorCode == ERROR_HOST_LOOKUP || error.errorCode == ERROR_CONNECT)
            && NetworkConnectionStatus.isNetworkConnected(view.context)
        ) {
            // Read before lastError is cleared on the next line.
            val errorText = lastError?.description.toString()
            lastError = null
            reconnectListener?.invoke(url, errorText, true)
        } else {
            lastError = null
            pageFinishedListener?.invoke(url, view.title)
        }
    }

    companion object
}
