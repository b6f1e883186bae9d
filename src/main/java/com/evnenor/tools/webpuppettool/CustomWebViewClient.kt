/*
 * Tracks page loading for a WebView and reports page starts and finishes to the listeners.
 * onPageStarted clears the recorded error and onReceivedError sets it, so onPageFinished can drop
 * the title of a page that failed. On each navigation, YouTube URLs get
 * WebToolView.DEFAULT_USER_AGENT and all others get userAgentString. When that differs from the
 * WebView's current user agent, the user agent is swapped and the URL is reloaded with the extra
 * headers.
 */
package com.evnenor.tools.webpuppettool

import android.graphics.Bitmap
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import callbacks.ClientCallback
import callbacks.ViewModelCallback

internal class CustomWebViewClient : WebViewClient() {
    var pageListener: ClientCallback? = null
    var loadingCallback: ViewModelCallback? = null

    var loading = false
    /**
     * Must be set before a non-YouTube navigation reaches shouldOverrideUrlLoading, because
     * reading an unset lateinit property throws.
     */
    lateinit var userAgentString: String
    /**
     * Set by onReceivedError and reset when a new page starts loading.
     */
    var errorCode = CustomWebChromeClient.DEFAULT_VALUE

    override fun onPageFinished(view: WebView, url: String) {
        super.onPageFinished(view, url)

        loading = false

        // Any nonzero errorCode recorded since the page started makes the reported title null.
        pageListener?.onPageFinished(
            url = url,
            title = if (errorCode == CustomWebChromeClient.DEFAULT_VALUE) view.title else null,
        )
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)

        loading = true
        errorCode = CustomWebChromeClient.DEFAULT_VALUE
        loadingCallback?.invoke(url)
    }

    override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
        super.onReceivedError(view, request, error)
        errorCode = error.errorCode
    }

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        // takeIf yields null when the chosen user agent already matches, so no reload happens. For
        // example, a second YouTube link under the default agent returns false.
        val reloaded = when {
            request.url.toString().contains("youtube.com") -> WebToolView.DEFAULT_USER_AGENT
            else -> userAgentString
        }.takeIf { userAgent -> userAgent != view.settings.userAgentString }?.also {
            view.settings.userAgentString = it
            view.loadUrlWithHeaders(request.url.toString())
        }

        // Otherwise the WebView goes on to load the request itself.
        return reloaded != null
    }
}
