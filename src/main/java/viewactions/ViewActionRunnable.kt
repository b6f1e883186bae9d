package viewactions

import android.view.View
import com.evnenor.gui.surfaceview.BaseSurfaceView
import commands.ListenerCommand
import java.util.function.Consumer

/**
 * An action run with a view. Index 0: the multi-select view has been laid out; it is brought to
 * the front of its tool view, so the selection rectangle is drawn above the object views.
 * Index 4: the view of a surface has left its window; the surface is torn down through the executor's finish path, as when the surface itself is destroyed.
 */
class ViewActionRunnable(private val target: Any, private val index: Int) : Consumer<View> {

    override fun accept(view: View) {
        when (index) {
            0 -> view.bringToFront()
            4 -> (target as BaseSurfaceView).executor.finish(ListenerCommand(target, 20))
            else -> throw IllegalStateException("no view action of index $index")
        }
    }
}
