package callbacks

import android.view.View
import com.evnenor.tools.imageeditor.views.InstantAlphaView
import java.util.function.Consumer

/**
 * An action run with a view. Index 16: the instant alpha view has left its window; it drops the
 * bitmap it was filling and the last fill result, so a later session starts from a fresh image.
 */
class ViewActionRunnable(private val view: View, private val index: Int) : Consumer<View> {

    override fun accept(detachedView: View) {
        when (index) {
            16 -> (view as InstantAlphaView).apply {
                initialBitmap = null
                lastFillingData = null
            }
            else -> throw IllegalStateException("no view action of index $index")
        }
    }
}
