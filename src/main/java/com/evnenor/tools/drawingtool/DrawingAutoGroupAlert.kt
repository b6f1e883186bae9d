package com.evnenor.tools.drawingtool

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.evnenor.evnenor.R
import com.evnenor.tools.followme.ProgressAlert

/**
 * Alert presented when first autogroup happens.
 */
open class DrawingAutoGroupAlert(activity: FragmentActivity, container: ViewGroup) : ProgressAlert(activity, container) {
    init {
        // Progress is then hidden below, so the alert shows only the message and the button.
        showIndeterminate()

        binding.messageText.text = activity.getString(R.string.drawing_first_auto_group_message)

        binding.actionButton.text = activity.resources.getString(R.string.common_message_got_it)

        binding.progressBar.visibility = View.GONE
    }

    /** Shows the alert in its container, as the other alerts' showAlert does. */
    fun showAlert() = showAlertContent()

    final override fun onConfirm() {
        dismissAlert()
    }

    /**
     * Overridden as empty so the alert stays until the user confirms.
     */
    final override fun dismissAfter(timeInMillis: Long) {
        // empty implementation - the alert is not dismissed automatically
    }
}
