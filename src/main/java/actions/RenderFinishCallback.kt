package actions

import com.evnenor.gui.puppets.drawing.PuppetAssetSetter
import com.evnenor.gui.puppets.rendering.IAsyncRenderableView

/**
 * Index 19: a drawing puppet view's render has finished; the caller's listener hears of it and the
 * scheduler goes on to its next command.
 */
class RenderFinishCallback(
    private val index: Int,
    private val listener: IAsyncRenderableView.IRenderFinishListener?,
    private val puppetAssetSetter: PuppetAssetSetter?
) : IAsyncRenderableView.IRenderFinishListener {
    override fun onRenderFinished() {
        when (index) {
            19 -> {
                listener?.onRenderFinished()
                puppetAssetSetter?.done()
            }
            else -> throw IllegalStateException("no render finish callback of index $index")
        }
    }
}
