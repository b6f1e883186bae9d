package com.weltaren.animationscreen.collaboration.followme

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.evnenor.evnenor.R
import com.evnenor.gui.ViewModels.ViewModelFactory
import com.weltaren.animationscreen.collaboration.viewmodel.CollaborationViewModel

/**
 * A ProgressAlert that offers to request host permission for a named client. The companion show
 * sets the text and target id before animating it in. The action button calls
 * requestHostPermissionFor with the stored id, skipped when that id is null, and then hides the
 * alert.
 */
class RequestedHostAlert(activity: FragmentActivity, container: ViewGroup) :
    ProgressAlert(activity, container) {
    private var targetId: String? = null
    private var targetName: String? = null
    /**
     * Scoped to the activity, so it is the same CollaborationViewModel instance the activity's
     * other users of this provider get.
     */
    private  val viewModel = ViewModelProvider(activity, ViewModelFactory.getInstance())
        .get(CollaborationViewModel::class.java)
    init {
        // This alert never uses the progress bar.
        binding.progressBar.visibility = View.INVISIBLE
    }

    override fun onButtonClick() {
        super.onButtonClick()
        targetId?.let { viewModel.requestHostPermissionFor(it) }
        hideAlert()
    }
    fun setTargetId(clientId: String?) {
        targetId = clientId
    }
    fun setTargetName(name: String) {
        // The name fills the i1 format string.
        binding.messageText.text = context.resources.getString(R.string.i1, name)
        binding.actionButton.text = context.resources.getString(R.string.i2)
        targetName = name
    }

    companion object{
        /**
         * Text and target id are set before showAlert, so the button has an id to act on once
         * visible.
         */
        fun show(activity: FragmentActivity, container: ViewGroup, targetClientId: String, targetClientName: String) {
            val alert = RequestedHostAlert(activity, container)
            alert.setTargetName(targetClientName)
            alert.setTargetId(targetClientId)
            alert.showAlert()
        }
    }
}
