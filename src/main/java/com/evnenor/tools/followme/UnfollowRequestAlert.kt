/*
 * Alert tied to unfollowing; the open instance is held in activeAlert until it is confirmed or
 * dismissed.
 */
package com.evnenor.tools.followme

import android.content.Context
import android.view.ViewGroup
import com.evnenor.gui.ViewModels.CollaborationViewModel

internal class UnfollowRequestAlert(context: Context, container: ViewGroup) :
    ProgressAlert(context, container) {

    /**
     * Must be assigned before the alert is confirmed or dismissed, because both paths use it.
     */
    lateinit var viewModel: CollaborationViewModel

    override fun onConfirm() {
        // When startFollowing returns false, the zoom-unfollow state is cleared, just as plain
        // dismissal does.
        if (!viewModel.startFollowing()) {
            viewModel.controller?.clearZoomUnfollow()
        }
        activeAlert = null
        slideOut(binding.alertLayout)
    }

    override fun dismissAlert() {
        super.dismissAlert()
        activeAlert = null

        viewModel.controller?.clearZoomUnfollow()
    }

    companion object {
        var activeAlert: UnfollowRequestAlert? = null
    }

}
