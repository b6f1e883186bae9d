package v8

import androidx.lifecycle.Observer
import com.evnenor.gui.dialogs.SorterCustomDialog

/**
 * Index 2: a sorter mode from the sorter view model; the dialog switches to edit or view mode.
 */
class SorterModeObserver(private val dialog: SorterCustomDialog, private val index: Int) : Observer<SorterCustomDialog.SorterMode?> {
    override fun onChanged(value: SorterCustomDialog.SorterMode?) {
        when (index) {
            2 -> when (value) {
                SorterCustomDialog.SorterMode.EDIT -> dialog.enterEditMode()
                SorterCustomDialog.SorterMode.VIEW -> dialog.enterViewMode()
                null -> {}
            }
        }
    }
}
