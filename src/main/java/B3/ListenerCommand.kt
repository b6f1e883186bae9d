package B3

import com.evnenor.gui.puppets.drawing.ActivDrawingView

/**
 * Work posted to a drawing view's surface thread. Kind 11: the draw that was held back while
 * ActivDraw was drawing is carried out by the view's renderer.
 */
class ListenerCommand(private val target: Any, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            11 -> (target as ActivDrawingView).renderer?.draw()
            else -> throw IllegalStateException("no listener command of kind $kind")
        }
    }
}
