package x3

import androidx.lifecycle.Observer
import com.evnenor.gui.dialogs.SorterCustomDialog
import com.evnenor.workspaces.ProjectEditingFeature as SorterConfiguration

/**
 * Index 5: new sorter configurations from the sorter view model; the dialog keeps them and
 * enables its buttons and dragging by them.
 */
class ConfigObserver(private val dialog: SorterCustomDialog, private val index: Int) : Observer<List<SorterConfiguration>> {
    override fun onChanged(value: List<SorterConfiguration>) {
        when (index) {
            5 -> {
                dialog.configurations = value
                dialog.updateButtonStates()
            }
        }
    }
}
