package drawingcommands

import com.evnenor.gui.puppets.drawing.DrawingPuppetView
import com.evnenor.gui.puppets.drawing.DrawingScheduler
import com.evnenor.gui.puppets.drawing.PuppetAssetSetter
import com.weltaren.whiteboard.sdk.wrappers.EEDrawingRange

/**
 * Redraw of a copied range of a drawing puppet view. Index 0: the range itself changed, so the
 * render mode is picked again for it; index 1: lines changed inside the range, so the drawing view
 * draws it again. The scheduler goes on once the redraw is done.
 */
internal class RangeRedrawCommand(
    private val view: DrawingPuppetView<*, *>,
    private val range: EEDrawingRange,
    private val index: Int
) : DrawingScheduler.IAsyncCommand {
    override fun execute(callback: PuppetAssetSetter?) {
        when (index) {
            0 -> view.updateRenderState(range, Runnable { callback?.done() })
            1 -> view.redrawRange(range, Runnable { callback?.done() })
            else -> throw IllegalStateException("no range redraw of index $index")
        }
    }
}
