/*
 * Drives the Google Drive sync switch on the general settings screen. applyEnabledState checks
 * Play Services first, then stores the choice. When sync is turned on without a recorded Drive
 * login, it starts a Google sign-in whose result sets the switch. refreshContent rebuilds the
 * switch state from preferences on every reload.
 */
package com.evnenor.preferences.fragments

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.evnenor.analytics.AnalyticsParametersKeys
import com.evnenor.analytics.AnalyticsSettingsType
import com.evnenor.analytics.AnalyticsUtility
import com.evnenor.analytics.ErrorData
import com.evnenor.analytics.KnownError
import com.evnenor.analytics.UserErrorService
import com.evnenor.cloudservices.googlesignin.viewmodels.GoogleSignInViewModel
import com.evnenor.gui.ViewModels.ViewModelFactory
import com.evnenor.utility.DeviceUtility
import com.evnenor.utility.isPlayServicesAvailable
import com.evnenor.gui.dialogs.DialogFactory

/**
 * [Fragment] Application preferences - General category
 */
class AppPrefsGeneralFragment : MainAppPrefsGeneralFragment() {

    override fun applyEnabledState(isChecked: Boolean) {
        // Without Play Services, the switch is forced off and an error dialog is shown before
        // anything is written, so the stored sync setting stays unchanged.
        if (!isPlayServicesAvailable(requireContext())) {
            val switchBtn = requireBinding().googleDriveSyncSwitch
            setSwitchState(switchBtn, false)
            showPlayServicesError()
            return
        }

        preferences.setGDriveSyncEnabled(isChecked)

        // Sign-in starts only when sync is being enabled and no Drive login is stored. Otherwise,
        // the new state goes to analytics at once.
        if (isChecked && !preferences.accountstGoogleDriveLogin) {
            val b = ViewModelProvider(requireActivity(), ViewModelFactory.getInstance()).get(
                GoogleSignInViewModel::class.java)

            // Try signing in via the Google account and update the switch with the result.
            b.errorEvent.observe(this, object : Observer<String?> {
                 // This observer runs once. The switch ends up on only when a non-null value
                 // arrives, analytics records that same outcome, and the observer removes itself
                 // so later emissions leave the switch alone.
                 override fun onChanged(value: String?) {
                    // it doesn't matter with what account the sign in was made
                    // but if error or not it should set the switch state accordingly
                    val switchBtn = requireBinding().googleDriveSyncSwitch
                    setSwitchState(switchBtn,  value != null)
                    b.errorEvent.removeObserver(this)

                    AnalyticsUtility
                        .notifySettingChangedFlag(AnalyticsSettingsType.GeneralOther,
                        AnalyticsParametersKeys.GoogleDriveAutoBackup, value != null)
                }
            })
            // Sign-in starts only after the observer is registered, so a listener is already
            // waiting for its result.
            b.signIn()
        } else {
            // update/notify changed state
            AnalyticsUtility.notifySettingChangedFlag(AnalyticsSettingsType.GeneralOther,
                AnalyticsParametersKeys.GoogleDriveAutoBackup, isChecked)
        }
    }

    fun showPlayServicesError() {
        // The error is reported before the dialog is shown. Dismissing the dialog runs
        // cancelDialog.
        val data = ErrorData(KnownError.InstallGooglePlayServices, { di: DialogInterface -> cancelDialog(di) })

        val userErrorService = UserErrorService()
        userErrorService.reportError(data)
        DialogFactory.showErrorDialog(requireActivity().supportFragmentManager,data)
    }

    override fun refreshContent() {
        super.refreshContent()
        // The switch shows on only when both conditions hold. For example, a stored true with Play
        // Services missing shows off.
        val isGDriveSyncOn = isPlayServicesAvailable(requireContext()) && preferences.gDriveSyncEnabled
        val switchBtn = requireBinding().googleDriveSyncSwitch
        setSwitchState(switchBtn, isGDriveSyncOn)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val contentView = super.onCreateView(inflater, container, savedInstanceState)
        requireBinding().googleDriveSyncSwitch.setOnCheckedChangeListener(this)
        return contentView
    }

    companion object {
        private fun cancelDialog(di: DialogInterface) {
            di.cancel()
            di.dismiss()
        }
    }
}
