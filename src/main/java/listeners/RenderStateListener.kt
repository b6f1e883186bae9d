package listeners

import androidx.lifecycle.Observer
import com.evnenor.gui.puppets.webpuppet.WebPuppetView
import com.evnenor.tools.webpuppettool.IEditWebPuppetViewModel

/**
 * Observer of one event of the web puppet's edit view model, passed on to the web puppet view. The
 * kind is the order in which WebPuppetView.onReadyChanged observes the events: 0 the visibility
 * event (the url box's refresh state), 1 the toolbar event (the stop or refresh button), 2 the
 * navigation state (next and previous buttons), 3 the load progress, 4 the url.
 */
class RenderStateListener(private val view: WebPuppetView, private val kind: Int) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> WebPuppetView.updateRefreshState(view, value as Boolean)
            1 -> WebPuppetView.updateStopRefreshButton(view, value as Boolean)
            2 -> WebPuppetView.updateNavigationState(view, value as IEditWebPuppetViewModel.NavigationState)
            3 -> WebPuppetView.updateProgress(view, value as Int)
            4 -> view.onUrlChanged(value as String?)
            else -> throw IllegalStateException("no render state listener of kind $kind")
        }
    }
}
