/*
 * Loads URLs into a WebView with extra request headers, using the default headers when none are
 * supplied and skipping file: URLs entirely.
 */
package com.weltaren.whiteboard.sdk.source.utility

import android.webkit.WebView

import com.weltaren.whiteboard.sdk.source.webview.youtube.YouTubeUtility

/**
 * Utility functions to check if a URL should be loaded in a WebView
 */
internal fun WebView.loadYouTubeUrl(url: String) {
    loadUrlWithHeaders(url, YouTubeUtility.getHeaderMap())
}

internal fun WebView.loadUrlWithHeaders(url: String, headersFromConfig: Map<String, String>) {
    val headers = headersFromConfig.ifEmpty { getDefaultHeaders() }
    // Leading whitespace and case are ignored, so " FILE:/x" is also skipped and nothing is
    // loaded.
    if (!url.trimStart().startsWith("file:", ignoreCase = true)) {
        loadUrl(url, headers)
    }
}

internal fun getDefaultHeaders(): Map<String, String> {
    return mapOf(
        "Referer" to "https://www.vendor.example/",
        "Referrer-Policy" to "strict-origin-when-cross-origin"
    )
}
