/*
 * Shows an error dialog for each error that the activity-scoped view model publishes. initialize
 * must run once with the host activity before anything else, because it sets the lateinit view
 * model.
 */
package com.weltaren.animationscreen.prometheanbidirectionalsso.controller

import androidx.activity.viewModels
import androidx.fragment.app.FragmentActivity
import com.evnenor.analytics.ErrorData
import com.weltaren.animationscreen.prometheanbidirectionalsso.viewmodel.BiDirectionalSsoViewModel
import com.weltaren.animationscreen.prometheanbidirectionalsso.viewmodel.IBiDirectionalSsoViewModel
import com.evnenor.gui.dialogs.DialogFactory

internal class BiDirectionalSsoUIController : IBiDirectionalSsoUIController {

    private lateinit var biDirectionalSsoViewModel: IBiDirectionalSsoViewModel

    override fun initialize(activity: FragmentActivity) {
        biDirectionalSsoViewModel = activity.viewModels<BiDirectionalSsoViewModel>().value
        observeErrors(activity = activity)
    }

    private fun observeErrors(activity: FragmentActivity) {
        // With the activity as lifecycle owner, errors arrive only while it is started, and
        // observation ends when it is destroyed.
        biDirectionalSsoViewModel.getErrorData().observe(activity) { data ->
            showErrorDialog(activity, data)
        }
    }

    private fun showErrorDialog(activity: FragmentActivity, data: ErrorData) {
        DialogFactory.showErrorDialog(activity.supportFragmentManager, data)
    }
}
