package drawingcommands

import com.evnenor.gui.puppets.drawing.DrawingPuppetView
import com.evnenor.gui.puppets.drawing.DrawingScheduler
import com.evnenor.gui.puppets.drawing.PuppetAssetSetter
import com.evnenor.gui.puppets.rendering.IAsyncRenderableView

/**
 * A scheduled action of a drawing puppet view; each one tells the scheduler when it is done.
 * Index 0 (view action requested) and 3 (drawing ended): the visible range is rendered in the mode
 * the render state manager picks; index 1: render-on-demand changed, so the view renders again;
 * index 2: a render source is about to be shown, so the drawing view is let go.
 */
internal class ViewActionCommand(private val view: DrawingPuppetView<*, *>, private val index: Int) : DrawingScheduler.IAsyncCommand {
    override fun execute(callback: PuppetAssetSetter?) {
        when (index) {
            0, 3 -> view.updateRenderState(Runnable { callback?.done() })
            1 -> view.requestRender(renderFinishListener = IAsyncRenderableView.IRenderFinishListener { callback?.done() })
            2 -> {
                view.releaseDrawingView()
                callback?.done()
            }
            else -> throw IllegalStateException("no view action of index $index")
        }
    }
}
