/*
 * Alert whose action synchronises with the client named by requestedClientId; its progress bar is
 * hidden from the start.
 */
package com.evnenor.tools.followme

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import android.view.View
import android.view.ViewGroup
import com.evnenor.gui.ViewModels.CollaborationViewModel
import com.evnenor.gui.ViewModels.ViewModelFactory

internal class RequestedHostAlert(activity: FragmentActivity, container: ViewGroup) :
    ProgressAlert(activity, container) {
    /**
     * Fetched from the activity scope, so it is the same instance that FollowMeSettingsFragment
     * uses in that activity.
     */
    private val viewModel: CollaborationViewModel =
        ViewModelProvider(activity, ViewModelFactory.getInstance())[CollaborationViewModel::class.java]

    /**
     * Set this before the user confirms; a null or unknown id makes confirming only slide the
     * alert out.
     */
    var requestedClientId: String? = null

    init {
        binding.progressBar.visibility = View.INVISIBLE
    }

    override fun onConfirm() {
        requestedClientId?.let { clientId ->
            viewModel.driveClientsManager.clientsById[clientId]?.let { requestedClient ->
                viewModel.synchroniseClient(requestedClient)
            }
        }
        slideOut(binding.alertLayout)
    }

    companion object

}
