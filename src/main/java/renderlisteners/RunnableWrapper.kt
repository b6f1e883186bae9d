package renderlisteners

import com.evnenor.gui.puppets.AsyncRenderablePuppetView

/**
 * Runs the given callback, if any, when the rendered region is about to be drawn.
 */
class RunnableWrapper(private val callback: Runnable?) : AsyncRenderablePuppetView.IPreDrawRenderListener {
    override fun onPreDraw() {
        callback?.run()
    }
}
