package g5

import androidx.lifecycle.Observer
import com.evnenor.gui.dialogs.SorterCustomDialog

/**
 * Index 2: the sorter view model asks for a button refresh; the dialog updates the buttons that
 * depend on the slide selection.
 */
class ButtonObserver(private val dialog: SorterCustomDialog, private val index: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (index) {
            2 -> {
                dialog.updateActionButtons()
                dialog.updateDeleteButton()
            }
        }
    }
}
