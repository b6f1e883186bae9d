package N2

import com.evnenor.gui.puppets.drawing.DrawingGLRenderer
import com.weltaren.whiteboard.sdk.wrappers.EEDrawingRange

/**
 * Renders a new range of the drawing on the GL thread and tells the renderer's listener that the
 * surface content changed. Nothing happens before the adapter exists.
 */
class RangeUpdateTask(
    private val renderer: DrawingGLRenderer,
    private val range: EEDrawingRange,
    private val clearBeforeUpdate: Boolean
) : () -> Any? {
    override fun invoke(): Any? {
        val adapter = renderer.adapter ?: return null
        adapter.updateRange(range, clearBeforeUpdate)
        renderer.listener?.invoke()
        return null
    }
}
