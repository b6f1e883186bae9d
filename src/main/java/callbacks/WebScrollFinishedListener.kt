package callbacks

import com.evnenor.gui.views.puppetviews.CustomWebView
import com.evnenor.tools.webpuppettool.WebToolView

/**
 * Told when a web view has finished scrolling. Index 12: the web tool's WebView; the puppet keeps
 * the page's vertical scroll position.
 */
class WebScrollFinishedListener(private val view: WebToolView, private val index: Int) : CustomWebView.OnScrollFinishedListner {

    override fun onScrollFinished() {
        when (index) {
            12 -> view.puppet.scrollPosition = view.webView.scrollY
            else -> throw IllegalStateException("no scroll listener of index $index")
        }
    }
}
