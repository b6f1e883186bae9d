/*
 * Shows a notification alert with a message and one action button, built from optional
 * PostNotificationUserInfo. When info is present, the message is set and the progress bar is
 * hidden. When info is null, the alert dismisses itself at construction. onConfirm runs the click
 * listener if one was given, else opens the learn-more URL, else dismisses.
 */
package com.evnenor.collab

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.evnenor.cloudservices.licenseserver.bytebot.BytebotUtility
import com.evnenor.events.PostNotificationUserInfo
import com.evnenor.evnenor.R
import com.evnenor.tools.followme.ProgressAlert
import com.evnenor.utility.WebUtility

class CollaborationNotificationAlert constructor(
    activity: FragmentActivity,
    container: ViewGroup,
    private val info: PostNotificationUserInfo?,
    buttonText: String?,
    private val clickListener: View.OnClickListener?
) : ProgressAlert(activity, container) {
    init {
        showIndeterminate()
        if (info != null) {
            info.message?.let {
                binding.messageText.setText(it)
            }
            // An explicit buttonText wins. Otherwise the label is "learn more" when a URL exists,
            // else OK.
            binding.actionButton.setText(
                buttonText
                    ?: if (info.learnMoreUrl != null) activity.getResources()
                        .getString(R.string.learn_more) else activity.getResources()
                        .getString(R.string.general_message_ok)
            )
            binding.progressBar.setVisibility(View.GONE)
        } else {
            dismissAlert()
        }
        // With Bytebot enabled the action button is hidden in every case.
        if (BytebotUtility.isBytebotEnabled()) {
            binding.actionButton.setVisibility(View.GONE)
        }
    }

    fun showAlert() {
        showAlertContent()
    }

    override fun onConfirm() {
        if (clickListener != null) {
            clickListener.onClick(binding.actionButton)
        } else if (info?.learnMoreUrl != null) {
            WebUtility.openUrl(info.learnMoreUrl, context, false)
        } else {
            dismissAlert()
        }
    }
}
