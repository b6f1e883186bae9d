package runnables

import com.evnenor.tools.webpuppettool.WebToolView
import com.evnenor.tools.webpuppettool.captureBitmap

/**
 * Index 18: posted on the web tool view when a page has finished loading; once the WebView has
 * drawn the page, a snapshot of it is saved for the web puppet.
 */
class SaveWebSnapshotRunnable(private val webToolView: WebToolView, private val index: Int) : Runnable {
    override fun run() {
        when (index) {
            18 -> webToolView.viewModel.saveSnapshot(captureBitmap(webToolView.webView), webToolView.puppet)
            else -> throw IllegalStateException("no completion action of index $index")
        }
    }
}
