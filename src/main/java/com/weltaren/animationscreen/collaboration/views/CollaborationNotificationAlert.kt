/*
 * Shows a session notification's message in a ProgressAlert with an action button and hides the
 * progress bar; when no notification is given, the alert dismisses itself right away. The button
 * runs the listener that was passed in, or dismisses the alert when there is none.
 */
package com.weltaren.animationscreen.collaboration.views

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.evnenor.cloudservices.licenseserver.bytebot.BytebotUtility
import com.evnenor.evnenor.R
import com.weltaren.animationscreen.collaboration.followme.ProgressAlert
import com.weltaren.whiteboard.sdk.api.notifications.DidReceiveSessionNotificationValue

class CollaborationNotificationAlert(
    activity: FragmentActivity,
    container: ViewGroup,
    userInfo: DidReceiveSessionNotificationValue?,
    private val buttonLabel: String?,
    private val buttonClickListener: View.OnClickListener?,
) : ProgressAlert(activity, container) {

    init {
        if (userInfo != null) {
            binding.messageText.text = userInfo.message
            // A null label falls back to a string resource.
            binding.actionButton.text = if (buttonLabel == null) context.resources.getString(R.string.t8) else buttonLabel
            binding.progressBar.visibility = View.GONE
        } else {
            dismissAlert()
        }

        // This check runs after the null check, so the button is hidden whenever BytebotUtility
        // reports enabled, even on an alert that has already been dismissed.
        if (BytebotUtility.isBytebotEnabled()) {
            binding.actionButton.visibility = View.GONE
        }
    }

    override fun onButtonClick() {
        if (buttonClickListener != null) {
            buttonClickListener.onClick(binding.actionButton)
        } else {
            dismissAlert()
        }
    }
}
