package callbacks

import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer

/**
 * Tool change seen by an open object context menu dialog. Kind 29: switching tools invalidates
 * the selection the dialog edits, so the dialog closes.
 */
class ToolChangeDismissObserver(private val dialog: DialogFragment, private val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            29 -> dialog.dismiss()
            else -> throw IllegalStateException("no tool change callback of kind $kind")
        }
    }
}
