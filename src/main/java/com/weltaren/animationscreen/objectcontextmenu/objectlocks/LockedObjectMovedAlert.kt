/*
 * Shows a single-button alert inside a container; pressing the button hides the alert and then
 * fires the duplicate event of the ObjectInspectorViewModel obtained from the activity's
 * ViewModelProvider, so it is the same instance other activity-scoped code uses. showAlert does
 * nothing while a child carrying this TAG is already in the container.
 */
package com.weltaren.animationscreen.objectcontextmenu.objectlocks

import android.view.ViewGroup
import androidx.core.view.forEach
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.evnenor.evnenor.R
import com.weltaren.animationscreen.collaboration.followme.ProgressAlert
import com.weltaren.animationscreen.objectcontextmenu.inspectortool.ObjectInspectorViewModel

/**
 * Confirmation alert with a single action button.
 */
class LockedObjectMovedAlert(
    activity: FragmentActivity,
    container: ViewGroup
) : ProgressAlert(activity, container) {

    private val viewModel = ViewModelProvider(activity).get(ObjectInspectorViewModel::class.java)

    init {
        setMessageText()
        binding.actionButton.text = context.resources.getString(R.string.Pc)
    }

    override fun onButtonClick() {
        hideAlert()
        viewModel.duplicateEvent.value = Unit
    }

    override fun showAlert() {
        // Only one alert of this kind is shown in the container at a time
        container.forEach {
            if (it.tag == TAG) {
                return
            }
        }
        // The tag is set before showing so later showAlert calls can find this view by its tag.
        alertView?.tag = TAG
        super.showAlert()
    }

    fun setMessageText() {
        binding.messageText.text = context.getString(R.string.Jc)
    }

    companion object {
        private const val TAG = "LockedObjectMovedAlert"
    }
}
