/*
 * Shows a fixed message with no action button and no minimum height. The swipe, scheduled-dismiss
 * and view-removal overrides are empty, so none of those three paths takes the alert down.
 */
package com.weltaren.animationscreen.collaboration.views

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.weltaren.animationscreen.collaboration.followme.ProgressAlert

class CollaborationSyncAlert(
    activity: FragmentActivity,
    container: ViewGroup,
    message: String,
) :
    ProgressAlert(activity, container) {
    init {
        binding.messageText.text = message
        binding.actionButton.visibility = View.GONE
        binding.alertLayout.minHeight = 0
    }

    override fun enableSwipeDismiss(view: View) {}

    override fun scheduleDismiss(dismissDelay: Long) {}

    override fun removeView() {}
}
