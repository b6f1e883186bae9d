/*
 * Shows an alert saying a locked object or group was moved, with an unlock button. On creation it
 * reads undoEvent from the activity-scoped ToolsViewModel to choose the message. On confirm it
 * posts that same object, wrapped in a one-element list, to activeToolState and then dismisses.
 * showAlertContent uses a view tag so that a second instance is not attached while one is already
 * in the container.
 */
package com.evnenor.tools.selecttool.views

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.evnenor.core.IMCObject
import com.evnenor.core.puppets.IGraphicPuppet
import com.evnenor.evnenor.R as AppResources
import com.evnenor.gui.ViewModels.ViewModelFactory
import com.evnenor.tools.ToolsViewModel
import com.evnenor.tools.followme.ProgressAlert

class LockedObjectMovedAlert(val activity: FragmentActivity, container: ViewGroup) : ProgressAlert(activity, container) {
    init {
        showIndeterminate()
        val viewModel: ToolsViewModel = ViewModelProvider(activity, ViewModelFactory.getInstance()).get(ToolsViewModel::class.java)
        val undoEvent: IMCObject? = viewModel.undoEvent.value as IMCObject?

        if (undoEvent != null) {
            // Only an unselected graphic puppet without content gets the single-object message.
            // Any other non-null event gets the group message, and a null event leaves the message
            // text unchanged.
            if (undoEvent is IGraphicPuppet<*> && !undoEvent.isSelected && !undoEvent.hasContent()) {
                binding.messageText.setText(activity.getString(AppResources.string.popup_inspectorWatch_object_is_locked))
            }
            else {
                binding.messageText.setText(activity.getString(AppResources.string.popup_inspectorWatch_object_group_is_locked))
            }
        }
        binding.actionButton.setText(activity.resources.getString(AppResources.string.popup_inspectorWatch_unlock))
        // The bar is hidden right after showIndeterminate, so only the message and the unlock
        // button stay visible.
        binding.progressBar.visibility = View.GONE
    }
    override fun onConfirm() {
        val activity = this.activity
        val factory = ViewModelFactory.getInstance()
        val viewModel: ToolsViewModel = ViewModelProvider(activity, factory).get(ToolsViewModel::class.java)

        val undoEvent: IMCObject? = viewModel.undoEvent.value as IMCObject?
        if (undoEvent != null) {
            val puppets = ArrayList<IMCObject>()
            puppets.add(undoEvent)
            viewModel.activeToolState.setValue(puppets)
        }
        dismissAlert()
    }

    override fun showAlertContent() {
        for (i in 0 until container.childCount) {
            if (container.getChildAt(i).tag == "LockedObjectMovedAlert") {
                return
            }
        }
        // The tag is set before the super call so that later instances find this frame in the loop
        // above and return early.
        frame?.tag = "LockedObjectMovedAlert"

        super.showAlertContent()
    }

    companion object
}
