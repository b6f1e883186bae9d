package n8

import android.view.View
import android.widget.ArrayAdapter
import androidx.lifecycle.Observer
import com.evnenor.gui.dialogs.DKUploadDialog
import com.evnenor.sources.DKTube.rest.model.ChannelObject

/**
 * Index 2: the loaded DK tube channels are added to the upload dialog's channel list, which is
 * shown once it has channels to pick.
 */
class ChannelObserver(private val dialog: DKUploadDialog, private val index: Int) : Observer<List<ChannelObject>?> {
    override fun onChanged(value: List<ChannelObject>?) {
        when (index) {
            2 -> if (!value.isNullOrEmpty()) {
                @Suppress("UNCHECKED_CAST")
                (dialog.channelSpinner.adapter as ArrayAdapter<ChannelObject>).addAll(value)
                dialog.channelSpinner.visibility = View.VISIBLE
            }
        }
    }
}
