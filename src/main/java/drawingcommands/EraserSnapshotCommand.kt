package drawingcommands

import android.graphics.RectF
import com.evnenor.core.puppets.EraserSnapshotObject
import com.evnenor.gui.puppets.drawing.DrawingPuppetView
import com.evnenor.gui.puppets.rendering.renderSource.IRenderSource

/**
 * Index 0: applies an eraser snapshot to a drawing puppet view, with the source and rect found for
 * it, once the commands queued before it are done.
 */
internal class EraserSnapshotCommand(
    private val view: DrawingPuppetView<*, *>,
    private val snapshot: EraserSnapshotObject,
    private val rect: RectF?,
    private val source: IRenderSource?,
    private val index: Int
) : () -> Unit {
    override fun invoke() {
        when (index) {
            0 -> view.applyEraserSnapshotSync(snapshot, rect, source)
            else -> throw IllegalStateException("no eraser snapshot command of index $index")
        }
    }
}
