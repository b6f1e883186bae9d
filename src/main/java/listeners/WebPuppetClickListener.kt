package listeners

import android.view.View
import com.evnenor.gui.puppets.webpuppet.WebPuppetView

/**
 * Click on a navigation button of the web puppet view. The kind picks the button: 0 next (the web
 * view goes forward), 1 previous (the edit view model is asked to go back), 2 refresh (the edit
 * view model is asked to reload).
 */
class WebPuppetClickListener(private val view: WebPuppetView, private val kind: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            0 -> view.binding.webObjectContentContainer.webView?.goForward()
            1 -> view.editWebPuppetViewModel?.requestBack()
            2 -> view.editWebPuppetViewModel?.requestReload()
            else -> throw IllegalStateException("no web puppet click of kind $kind")
        }
    }
}
