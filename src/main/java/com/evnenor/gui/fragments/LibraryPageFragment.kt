/*
 * Routes the choice of Google Drive as a library source through a freemium limit check, a one-time
 * confirmation and Google sign-in; every other source switches at once. Each step listens through
 * a one-shot observer that removes itself after its first value.
 */
package com.evnenor.gui.fragments

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.evnenor.cloudservices.SourceType
import com.evnenor.cloudservices.googlesignin.viewmodels.GoogleSignInViewModel
import com.evnenor.evnenor.R
import com.evnenor.freemiumLimits.LimitStatus
import com.evnenor.gui.ViewModels.ViewModelFactory
import com.evnenor.persistentparams.ApplicationPreferences
import com.evnenor.gui.dialogs.DialogFactory

class LibraryPageFragment : MainLibraryPageFragment() {

    override fun onSourceSelected(source: SourceType) {

        if (source == SourceType.SourceTypeGoogleDrive) {
            // Registered before checkGDriveSyncLimit is called, so the result is not missed, and
            // removed on the first value received.
            freemiumLimitsViewModel.getLimitStatusEvent().observe(this, object : Observer<LimitStatus?> {
                override fun onChanged(limitCheckResult: LimitStatus?) {
                    freemiumLimitsViewModel.getLimitStatusEvent().removeObserver(this)
                    // A null status or an allowed one ends here without switching; only a non-null
                    // status with isAllowed false continues.
                    if (limitCheckResult == null || limitCheckResult.isAllowed) {
                        return
                    }

                    confirmThenRun(object : Runnable {
                        override fun run() {
                            signInThenSelect(source)
                        }
                    })

                }
            })
            freemiumLimitsViewModel.checkGDriveSyncLimit()
        } else {
            switchSource(source)
        }
    }

    /**
     * On first use, a dialog runs the action only from its positive button, clearing the flag
     * first; otherwise the flag stays set and nothing runs. Later calls run the action directly.
     */
    private fun confirmThenRun(successRunnable: Runnable) {
        if (ApplicationPreferences.getInstance().firstUseGDriveSyncFolder) {
            DialogFactory.showPositiveDialog(
                requireActivity(),
                getString(R.string.e8),
                getString(R.string.h8),
                { it, _ ->
                    ApplicationPreferences.getInstance().firstUseGDriveSyncFolder = false
                    successRunnable.run()
                }
            )
        } else {
            successRunnable.run()
        }
    }

    private fun signInThenSelect(source: SourceType) {
        // Sign-in is skipped when the source is available and an account name is already stored.
        if (viewModel.isSourceAvailable(source) && ApplicationPreferences.getInstance().googleDriveAccountName != null) {
            switchSource(source)
            return
        }

        val googleViewModel = ViewModelProvider(
            this,
            ViewModelFactory.getInstance()
        ).get(GoogleSignInViewModel::class.java)

        // Clearing earlier observers stops repeated calls from stacking several observers that
        // would each switch the source.
        googleViewModel.errorEvent.removeObservers(this)
        googleViewModel.errorEvent.observe(this,
            object : Observer<String?> {
                override fun onChanged(email: String?) {
                    // A non-null value is treated as a signed-in email and switches the source;
                    // the observer is removed after any first value.
                    if (email != null) {
                        switchSource(source)
                    }
                    googleViewModel.errorEvent.removeObserver(this)
                }
            })

        googleViewModel.signIn()
    }
}
