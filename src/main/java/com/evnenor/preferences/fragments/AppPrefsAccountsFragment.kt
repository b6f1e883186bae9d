package com.evnenor.preferences.fragments

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.evnenor.analytics.ErrorData
import com.evnenor.analytics.KnownError
import com.evnenor.analytics.UserErrorService
import com.evnenor.cloudservices.googlesignin.IGoogleSignOutListener
import com.evnenor.cloudservices.googlesignin.ee.viewmodels.EEDriveSigninViewModel
import com.evnenor.cloudservices.googlesignin.viewmodels.GoogleSignInViewModel
import com.evnenor.gui.CustomSwitchWidget
import com.evnenor.gui.ViewModels.ViewModelFactory
import com.evnenor.portal.DiscoverUserManager
import com.evnenor.portal.webservice.model.enums.LoginType
import com.evnenor.utility.DeviceUtility
import com.evnenor.utility.isPlayServicesAvailable
import com.evnenor.gui.dialogs.DialogFactory

/**
 * [Fragment] Application preferences - Accounts category.
 */
class AppPrefsAccountsFragment : MainAppPrefsAccountsFragment() {
    private val googleSignInViewModel: GoogleSignInViewModel
        get() {
            return ViewModelProvider(requireActivity(),ViewModelFactory.getInstance()).get(
                GoogleSignInViewModel::class.java)
        }

    /**
     * Without Play Services the switch is turned back off through the error dialog's dismiss
     * callback, and no sign-in or sign-out is attempted.
     */
    override fun onAccountSwitchToggled(isChecked: Boolean) {
        if (!isPlayServicesAvailable(requireContext())) {
            val switchBtn = getBinding().googleDriveSwitch
            showPlayServicesError(switchBtn)
            return
        }

        val b = googleSignInViewModel
        if (isChecked) {
            // Update the switch once the sign in result arrives.
            b.errorEvent.observe(this, object : Observer<String?> {
                 override fun onChanged(email: String?) {
                    // it doesn't matter with what account the sign in was made
                    // but if error or not it should set the switch state accordingly
                    val switchBtn = getBinding().googleDriveSwitch
                    // A non-null value counts as signed in; null leaves the switch off.
                    setSwitchState(switchBtn!!,email != null)
                    b.errorEvent.removeObserver(this)
                }
            })
            // Calls disconnect before waiting on errorEvent; the switch changes only when
            // errorEvent emits.
            b.disconnect()
        } else {
            // The user wants to sign out of the Google account.
            b.signOut(object : IGoogleSignOutListener {
                override fun onSignOutFailed() {
                    // Let the user know that there was an error when signing out
                    val title = KnownError.SignInAuthenticationError
                    val errorData = ErrorData(title)
                    DialogFactory.showErrorDialog(
                        requireActivity().supportFragmentManager,
                        errorData
                    )

                    // Report the error.
                    val userErrorService = UserErrorService()
                    userErrorService.reportError(errorData)
                }

                // Only a cached user whose account domain is GOG is logged out here, since that
                // login depended on the Google account.
                override fun onSignedOut() {
                    val user = DiscoverUserManager.getCachedUser()
                    if (user != null && user.accountDomain == LoginType.GOG) {
                        DiscoverUserManager.setLoggedOut()
                        initDriveSignIn()
                    }
                }
            })
        }
    }

    private fun initDriveSignIn() {
        // The sign-out callback can arrive after the fragment is detached; without this check
        // activity!! would throw.
        if (isAdded){
            val viewModel = ViewModelProvider(activity!!, ViewModelFactory.getInstance()).get(
                EEDriveSigninViewModel::class.java)
            viewModel.startLoading()
        }
    }

    companion object {
        /**
         * Both cancel and dismiss are called so that any cancel listener runs as well as the
         * dialog closing.
         */
        private fun revertSwitchOnDismiss(switchBtn: CustomSwitchWidget, di: DialogInterface) {
            // In case of Play Services error, user should
            // know that the "switchBtn" should be turned off.
            switchBtn.isChecked = false
            di.cancel()
            di.dismiss()
        }

        /**
         * Signals that the sign in for Google Drive has been changed.
         *
         * @param signedIn Determines if the user is still signed in.
         */
        private fun onSignInStateChanged(fragment:AppPrefsAccountsFragment,signedIn: Boolean?) {
            val binding = fragment.getBindingUnchecked()
            binding?.googleDriveSwitch?.let { switchBtn ->
                val appPrefsAccountsFragment = fragment
                appPrefsAccountsFragment.setSwitchState(switchBtn, false)
            }
        }
    }

    fun showPlayServicesError(switchBtn: CustomSwitchWidget) {
        // The dismiss callback holds the switch, so closing the dialog turns it off.
        val data = ErrorData(KnownError.InstallGooglePlayServices, { di: DialogInterface ->
            revertSwitchOnDismiss(
                switchBtn,
                di
            )
        })
        val userErrorService = UserErrorService()
        userErrorService.reportError(data)
        DialogFactory.showErrorDialog(requireActivity().supportFragmentManager,data)

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val contentView = super.onCreateView(inflater, container, savedInstanceState)

        // Monitor user interaction with Google Drive switch.
        getBinding().googleDriveSwitch.setOnCheckedChangeListener(this)

        // Monitor the state of the Google sign in currently.
        googleSignInViewModel.signedInEvent.observe(viewLifecycleOwner
        ) {
            onSignInStateChanged(this, it)
        }
        return contentView
    }

    override fun setupAccountSection() {
        val switchBtn = getBinding().googleDriveSwitch
        setSwitchState(switchBtn, preferences.accountstGoogleDriveLogin)

    }
}
