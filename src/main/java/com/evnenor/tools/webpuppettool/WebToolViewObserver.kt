package com.evnenor.tools.webpuppettool

import androidx.lifecycle.Observer

/**
 * Observes the edit view model's reload event: the tool's WebView reloads the page.
 */
class WebToolViewObserver(private val view: WebToolView) : Observer<Boolean> {

    override fun onChanged(value: Boolean) {
        view.webView.reload()
    }
}
