package com.evnenor.gui

import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.fragment.app.FragmentActivity
import com.evnenor.evnenor.R
import com.weltaren.animationscreen.collaboration.followme.ProgressAlert
import com.weltaren.animationscreen.project.close.viewmodel.CloseProjectViewModel

/**
 * A progress alert that stays on screen until cancelled: auto-dismiss, swipe dismiss and view
 * removal are all disabled.
 */
class InCollabReconnectAlert(activity: FragmentActivity, container: ViewGroup) :
    ProgressAlert(activity, container) {
    /**
     * Shared with the activity, so cancelling here dismisses through the same view model the
     * activity holds.
     */
    private val viewModel: CloseProjectViewModel = activity.viewModels<CloseProjectViewModel>().value

    init {
        // The alert's one text view shows the title above the message.
        binding.messageText.text = context.getString(R.string.collab_reconnect_title) + "\n" +
            context.resources.getString(R.string.collab_reconnect_message)
    }

    override fun scheduleDismiss(dismissDelay: Long) {
        // prevent auto-dismiss
    }

    override fun enableSwipeDismiss(view: View) {
        // prevent dismissal with swiping
    }

    override fun removeView() {
        // noop
    }

    /**
     * Cancelling (the alert's button) is the only way out of this alert, and it is delegated to the
     * view model.
     */
    override fun onButtonClick() {
        viewModel.dismiss()
    }
}
