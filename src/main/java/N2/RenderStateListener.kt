package N2

import com.evnenor.gui.puppets.drawing.ActivDrawingView
import com.evnenor.utility.observable.IAfterChangeObservableProperty

/**
 * Watches whether ActivDraw's own layer is showing. Once it stops showing, the drawing view's
 * surface has to show the lines again, so a draw is posted to the surface thread.
 */
class RenderStateListener(private val view: ActivDrawingView) : IAfterChangeObservableProperty.Observer<Boolean> {
    override fun onChanged(oldValue: Boolean, newValue: Boolean) {
        if (oldValue && !newValue) {
            view.post { view.renderer?.draw() }
        }
    }
}
