package contextmenu

import androidx.lifecycle.Observer
import com.evnenor.objectcontextmenu.SlideContextMenuDialog

/**
 * Index 1: a clipart was added from the slide context menu; the menu closes, as the inspector
 * closes after actions that change the slide's objects.
 */
class ObjectViewCallback(private val dialog: SlideContextMenuDialog, private val index: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (index) {
            1 -> dialog.dismiss()
        }
    }
}
