package com.weltaren.animationscreen.tools.webpuppettool

import android.webkit.WebView

/**
 * Loads the URL unless it points at a local file ("file:"), which these web views never open.
 */
fun WebView.loadUrlIfNotFile(url: String) {
    if (!url.trimStart().startsWith("file:", ignoreCase = true)) {
        loadUrl(url)
    }
}
