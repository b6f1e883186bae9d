package drawingcommands

import com.evnenor.gui.puppets.drawing.DrawingPuppetView

/**
 * A step of a drawing puppet view. Index 0: the scheduler is locked for drawing the view into a
 * canvas, so the region view with the drawing's bitmap is shown; index 1: the drawing view has
 * drawn, so the view hears of the new render state on the main thread; index 2: the deselection
 * is carried out once the queued commands before it are done.
 */
internal class ViewCommand(private val view: DrawingPuppetView<*, *>, private val index: Int) : () -> Unit {
    override fun invoke() {
        when (index) {
            0 -> view.setRegionViewVisible()
            1 -> view.post { view.onRenderStateChanged() }
            2 -> view.deselectInternal()
            else -> throw IllegalStateException("no view command of index $index")
        }
    }
}
