package actions

import android.app.Activity
import android.view.View
import com.evnenor.utility.AndroidUtility
import java.util.function.Consumer

/**
 * An action run with a view. Index 3: the text tool view has left its window; the keyboard that
 * its hidden edit field opened is hidden. The detached field has no window token any more, so the
 * keyboard is hidden through the activity's decor view.
 */
class ViewActionRunnable(private val view: View, private val index: Int) : Consumer<View> {

    override fun accept(detachedView: View) {
        when (index) {
            3 -> (view.context as? Activity)?.let { AndroidUtility.hideKeyboard(it.window.decorView) }
            else -> throw IllegalStateException("no view action of index $index")
        }
    }
}
