package com.evnenor.tools.webpuppettool

import android.webkit.WebView

private val extraHeaders = mapOf(
    "Referer" to "https://www.webtool.example/",
    "Referrer-Policy" to "strict-origin-when-cross-origin"
)

/**
 * Loads [url] with extra headers if it is not a file URL.
 */
internal fun WebView.loadUrlWithHeaders(url: String) {
    // File URLs load nothing here at all, not even without headers.
    if (!url.trimStart().startsWith("file:", ignoreCase = true)) {
        loadUrl(url, extraHeaders)
    }
}

/**
 * Loads [url] with extra headers if it is not a file URL.
 * Also, merges [headers] with [extraHeaders] if url is not a file URL.
 * If key already exists in [headers], it will be overwritten by value from [extraHeaders].
 */
internal fun WebView.loadUrlMergingHeaders(url: String, headers: Map<String, String>) {
    val resultHeaders = headers.toMutableMap()
    // The extra headers are put last, so they replace any caller value under the same key.
    resultHeaders.putAll(extraHeaders)
    if (!url.trimStart().startsWith("file:", ignoreCase = true)) {
        loadUrl(url, resultHeaders)
    }
}
