package webtool

import com.evnenor.tools.webpuppettool.WebToolView

/**
 * Told by the web tool's WebView clients that a page has finished: index 0 by the chrome client
 * (YouTube pages at full progress), index 1 by the view client. Either way the tool view takes on
 * the page's address, title and navigation state.
 */
class ClientCallback(private val view: WebToolView, private val index: Int) : callbacks.ClientCallback {

    override fun onPageFinished(url: String, title: String?) {
        when (index) {
            0, 1 -> view.updatePageInfo(url, title)
            else -> throw IllegalStateException("no web tool client callback of index $index")
        }
    }
}
