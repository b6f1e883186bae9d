package listeners

import androidx.lifecycle.Observer
import com.evnenor.core.interfaces.IRecordStateListener
import com.evnenor.gui.puppets.webpuppet.WebPuppetView
import com.evnenor.tools.globalerasertool.EraserToolController
import com.evnenor.tools.webpuppettool.IEditWebPuppetViewModel

/**
 * Observer of one event of the web puppet's edit view model, passed on to the web puppet view. The
 * kind is the order in which WebPuppetView.onReadyChanged observes the events: 0 the visibility
 * event (the url box's refresh state), 1 the toolbar event (the stop or refresh button), 2 the
 * navigation state (next and previous buttons), 3 the load progress, 4 the url. Built for an
 * eraser tool, it is that tool's record state listener on the project.
 */
class RenderStateListener private constructor(private val target: Any, private val kind: Int) :
    Observer<Any?>, IRecordStateListener {

    constructor(view: WebPuppetView, kind: Int) : this(view as Any, kind)

    constructor(controller: EraserToolController) : this(controller as Any, 5)

    private val view get() = target as WebPuppetView

    override fun onRecordStateChanged(started: Boolean) {
        (target as EraserToolController).onRecordStateChanged(started)
    }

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
