/*
 * A base fragment for the accounts preferences, with the account switch and account section left
 * to subclasses. It owns the Dropbox sync switch. refreshContent rebuilds the account section,
 * sets the Dropbox switch from the stored login flag and hides sync rows for sources that are
 * turned off. Every switch change first passes a parental gate. It is then routed by view id
 * either to the subclass or to the Dropbox login and logout flow, which keeps the stored login
 * flag in step.
 */
package com.evnenor.preferences.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import com.evnenor.analytics.ErrorData
import com.evnenor.analytics.KnownError
import com.evnenor.analytics.UserErrorService
import com.evnenor.cloudservices.dropbox.DropboxAuthenticationManager
import com.evnenor.evnenor.R
import com.evnenor.evnenor.databinding.AppPreferencesAccountsBinding
import com.evnenor.gui.CustomSwitchWidget
import com.evnenor.gui.dialogs.ParentalGatePuzzleDialog
import com.evnenor.gui.dialogs.nointernetconnection.FeatureNoInternetConnectionDialog
import com.evnenor.sources.AuthenticationResultObject
import com.evnenor.sources.acp.AcpContentProvider
import com.evnenor.sources.dropbox.DropboxClient
import com.evnenor.sources.interfaces.IAuthenticationCallback
import com.evnenor.utility.AppVersionUtility
import com.evnenor.utility.NetworkConnectionStatus

abstract class MainAppPrefsAccountsFragment : AppPrefsCategoryFragment() {

    private var binding: AppPreferencesAccountsBinding? = null

    //=== AppPrefsCategoryFragment implementation =========
    override fun refreshContent() {
        // The account section is rebuilt first; the Dropbox switch is then set from preferences,
        // and last the visibility follows the source settings.
        setupAccountSection()
        restoreDropboxSwitch()
        applySyncVisibility()
    }

    abstract fun onAccountSwitchToggled(checked: Boolean)

    private fun applySyncVisibility() {
        // If no source settings exist, the method returns early and the visibility of every
        // section is left as it is.
        val settings = AcpContentProvider.getInstance().sourcesSettings ?: return

        // The syncing title is hidden when either Google Drive or YouTube is turned off, not only
        // when both are.
        if (!settings.isGoogleDriveEnabled || !settings.isYouTubeEnabled) {
            getBinding().syncingTitle.visibility = View.GONE
        }

        if (!settings.isDropboxEnabled) {
            getBinding().syncDropboxLayout.visibility = View.GONE
        }
    }

    /**
     * Completes a Dropbox sign-in that setDropboxLogin started. It only updates the client and the
     * stored login flag; the switch picks up the flag on the next restoreDropboxSwitch.
     */
    class DropboxAuthResultHandler internal constructor(
        private val context: MainAppPrefsAccountsFragment,
        private val client: DropboxClient
    ) : IAuthenticationCallback {

        override fun onAuthenticationResult(result: AuthenticationResultObject) {
            val activeContext = context

            // The identifier is the app name and the version name joined by a slash, for example
            // "AppName/1.2". It is set before the credential is restored and saved.
            client.clientIdentifier = activeContext.getString(R.string.app_name) + "/" + AppVersionUtility.getVersionName()
            client.restoreCredential()
            DropboxAuthenticationManager.saveCredential()

            activeContext.preferences.accountstDropBoxLogin = true
        }

        override fun onAuthenticationError(message: String?) {
            context.preferences.accountstDropBoxLogin = false
        }
    }

    /**
     * A switch change takes effect only after the parental gate is passed. If the gate is
     * cancelled, the switch is set back to off through setSwitchState, and nothing is dispatched.
     */
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        ParentalGatePuzzleDialog.showIfNeeded(
            parentFragmentManager,
            object : ParentalGatePuzzleDialog.OnPuzzleSolvedListener {
                override fun onSolved() {
                    dispatchCheckedChange(buttonView, isChecked)
                }

                override fun onCanceled() {
                    setSwitchState(buttonView as CustomSwitchWidget, false)
                }
            }
        )
    }

    //=== Fragment implementation =========

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        binding = AppPreferencesAccountsBinding.inflate(inflater, container, false).apply {
            contentView = root
        }

        // Every change to the Dropbox switch goes through this fragment's onCheckedChanged, so it
        // is gated like the other switches.
        getBinding().syncDropboxSwitch.setOnCheckedChangeListener(this)

        return contentView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    //=== Protected methods =========

    protected abstract fun setupAccountSection()

    /**
     * Routes by view id: the sync switch goes to the subclass and the Dropbox switch to
     * setDropboxLogin. Any other id is ignored.
     */
    protected fun dispatchCheckedChange(buttonView: CompoundButton, isChecked: Boolean) {
        when (buttonView.id) {
            R.id.synchronization_switch_on_off -> {
                onAccountSwitchToggled(isChecked)
            }

            R.id.synchronization_dropbox_switch_on_off -> {
                setDropboxLogin(isChecked)
            }
        }
    }

    protected fun showNoInternetDialog() {
        val errorData =
            ErrorData(KnownError.NoInternetConnection, "MainAppPrefsAccountsFragment")
        UserErrorService().reportError(errorData)

        FeatureNoInternetConnectionDialog.show(parentFragmentManager)
    }

    /**
     * Throws if it is called outside the window between onCreateView and onDestroyView; subclasses
     * that may run later use getBindingUnchecked.
     */
    protected fun getBinding(): AppPreferencesAccountsBinding {
        return binding!!
    }

    protected fun getBindingUnchecked(): AppPreferencesAccountsBinding? {
        return binding
    }

    //=== Private methods =========

    private fun restoreDropboxSwitch() {
        val checked = preferences.accountstDropBoxLogin
        setSwitchState(getBinding().syncDropboxSwitch, checked)
    }

    /**
     * Turning sign-in on while offline reverts the switch, reports and shows the no-internet
     * dialog, and stores false. Without a restorable session it starts authentication and returns,
     * leaving the flag to the callback. Only a restored session stores true here.
     */
    private fun setDropboxLogin(checked: Boolean) {
        if (checked) {
            if (!NetworkConnectionStatus.isConnectedToNetwork()) {
                getBinding().syncDropboxSwitch.isChecked = false
                showNoInternetDialog()
                preferences.accountstDropBoxLogin = false
                return
            }

            if (!DropboxAuthenticationManager.restoreSession()) {
                val dropboxClient = DropboxClient.obtainInstance(null)
                dropboxClient.requireReauthentication()
                dropboxClient.authenticate(
                    requireActivity(),
                    DropboxAuthenticationManager.getAuthenticationObject(),
                    DropboxAuthResultHandler(this, dropboxClient)
                )
                return
            }

            preferences.accountstDropBoxLogin = true
        } else {
            // Turning sync off clears the flag first; then it logs out both the authentication
            // manager and the shared client, the client doing so asynchronously.
            preferences.accountstDropBoxLogin = false
            DropboxAuthenticationManager.logout()
            DropboxClient.obtainInstance(null).logoutAsync()
        }
    }
}
