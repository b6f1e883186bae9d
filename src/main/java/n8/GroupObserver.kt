package n8

import androidx.lifecycle.Observer
import com.evnenor.gui.dialogs.DKUploadDialog
import com.evnenor.sources.DKTube.rest.model.GroupObject

/**
 * Index 2: the loaded DK tube groups are added to the upload dialog's group list, after the
 * root-folder entry it already holds.
 */
class GroupObserver(private val dialog: DKUploadDialog, private val index: Int) : Observer<List<GroupObject>?> {
    override fun onChanged(value: List<GroupObject>?) {
        when (index) {
            2 -> if (value != null) dialog.groupAdapter.addAll(value)
        }
    }
}
