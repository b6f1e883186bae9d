package com.weltaren.animationscreen.collaboration.followme

import androidx.fragment.app.FragmentActivity
import android.view.ViewGroup
import com.evnenor.evnenor.R
import com.weltaren.animationscreen.injection.InjectionEntryPoint
import com.weltaren.common.ExplainApplication
import com.weltaren.whiteboard.sdk.api.collaboration.following.IFollowing
import dagger.hilt.android.EntryPointAccessors

class UnfollowRequestAlert(activity: FragmentActivity, container: ViewGroup) :
    ProgressAlert(activity, container) {

    private val following: IFollowing =
        EntryPointAccessors.fromApplication(
            ExplainApplication.instance,
            InjectionEntryPoint::class.java
        ).following

    private var targetName: String? = null

    override fun dismissAlert() {
        // Cleared before super.dismissAlert() so that show() never reuses an alert that is being
        // dismissed and instead opens a fresh one.
        currentAlert = null
        super.dismissAlert()
    }

    override fun onButtonClick() {
        super.onButtonClick()

        // Unfollow runs only after super.onButtonClick() and before dismissAlert(), so the shared
        // currentAlert is cleared once the request is sent.
        following.unFollow()

        dismissAlert()
    }

    fun setTargetName(targetName: String?) {

        // A null name falls back to the default client name in the title, while the message uses a
        // separate no-name string.
        binding.titleView.text = context.resources.getString(
            R.string.unfollow_request_title,
            targetName ?: context.resources.getString(R.string.default_client_name)
        )

        binding.messageText.text =
            if (targetName == null) context.resources.getString(R.string.unfollow_request_message_no_name)
            else context.resources.getString(R.string.unfollow_request_message, targetName)
        this.targetName = targetName
    }

    companion object {

        /**
         * Holds at most one alert at a time, shared across activities.
         */
        private var currentAlert: UnfollowRequestAlert? = null

        fun show(activity: FragmentActivity, container: ViewGroup, targetClientName: String) {

            // An alert that is already on screen is reused instead of opening a second one
            if (currentAlert != null && currentAlert?.isShown() == true) {
                // When an alert is already shown, only its step is reset; the new targetClientName
                // is not applied, so the visible text keeps the name the alert was opened with.
                currentAlert?.resetStep()
            } else {

                currentAlert = UnfollowRequestAlert(activity, container)
                currentAlert?.setTargetName(targetClientName)

                currentAlert?.showAlert()
            }
        }
    }
}
