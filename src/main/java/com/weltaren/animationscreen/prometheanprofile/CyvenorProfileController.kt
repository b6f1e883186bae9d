/*
 * Gets the activity-scoped profile view model from the shared factory and asks it to reload the
 * profile as soon as it is bound.
 */
package com.weltaren.animationscreen.prometheanprofile

import androidx.activity.viewModels
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.evnenor.gui.ViewModels.ViewModelFactory
import com.evnenor.prometheanidentity.viewmodel.ICyvenorProfileViewModel
import com.evnenor.prometheanidentity.viewmodel.CyvenorProfileViewModel

/**
 * Controller for Cyvenor profile.
 */
class CyvenorProfileController : ICyvenorProfileController {

    /**
     * Set only by initialize, so reading it earlier throws.
     */
    lateinit var cyvenorProfileViewModel: ICyvenorProfileViewModel

    private fun createViewModelFactory(): ViewModelProvider.Factory = ViewModelFactory.getInstance()

    override fun initialize(activity: FragmentActivity) {
        // Reading value here creates the view model, or reuses the one already scoped to this
        // activity.
        cyvenorProfileViewModel = activity.viewModels<CyvenorProfileViewModel> {
            createViewModelFactory()
        }.value

        cyvenorProfileViewModel.refreshProfile()
    }
}
