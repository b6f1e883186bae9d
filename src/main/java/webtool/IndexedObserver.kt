package webtool

import android.view.View
import androidx.lifecycle.Observer
import com.evnenor.evnenor.R
import com.evnenor.gui.dialogs.DialogFactory
import com.evnenor.gui.views.observableView.IObservableView
import com.evnenor.tools.ToolsManager
import com.evnenor.tools.webpuppettool.WebToolView
import com.evnenor.tools.webpuppettool.matchSize
import com.evnenor.tools.webpuppettool.syncTransform

/**
 * Observer of one event of the web puppet's edit view model, for the web tool's view. The index
 * is the order in which WebToolView observes the events: 0 the back event (the WebView goes back
 * when it can), 1 the close event and 2 the state event (the puppet's page was put away: the tool
 * turns off, which gives the WebView back), 3 the error event (a message id shown in a snackbar),
 * 4 the loading event (the URL to load), 5 the title event (posted after the puppet's header was
 * laid out again: the WebView follows the content container's size and place).
 */
class IndexedObserver(private val view: WebToolView, private val index: Int) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (index) {
            0 -> if (view.webView.canGoBack()) view.webView.goBack()
            1, 2 -> (ToolsManager.getInstance() as ToolsManager).resetTool()
            3 -> DialogFactory.showSnackbar(value as Int)
            4 -> view.loadUrl(value as String)
            5 -> {
                val puppetView = view.puppet.view
                val container = puppetView.findViewById<View>(R.id.web_object_content_container)
                if (container != null && puppetView is IObservableView) {
                    matchSize(view.webView, container)
                    syncTransform(view.webView, container, puppetView)
                }
            }
            else -> throw IllegalStateException("no web tool observer of index $index")
        }
    }
}
