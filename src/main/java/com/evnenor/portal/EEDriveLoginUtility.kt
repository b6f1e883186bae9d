/*
 * Starts a sign-in for the activity along one of two paths, chosen by
 * BytebotUtility.isBytebotEnabled(). Both view models come from ViewModelProviders built on the
 * activity, so they are the activity-scoped instances shared with any other code using that
 * activity. When enabled, a one-shot observer on signInResultEvent records the result in
 * DiscoverUserManager and notifies the listener, then signIn is started. Otherwise, a one-shot
 * observer on loadingState notifies the listener, and a SignInAndUpDialog is shown prefilled with
 * the stored device code. In both paths the observer is attached before the sign-in or dialog is
 * started.
 */
package com.evnenor.portal

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.evnenor.cloudservices.googlesignin.ee.SignInResultObject
import com.evnenor.cloudservices.googlesignin.ee.viewmodels.EEDriveSigninViewModel
import com.evnenor.cloudservices.licenseserver.DiscoverRegisterDeviceService
import com.evnenor.cloudservices.licenseserver.RegisterDevicePersistentObject
import com.evnenor.cloudservices.licenseserver.bytebot.BytebotUtility
import com.evnenor.gui.ViewModels.ViewModelFactory
import com.evnenor.loginflow.fragments.SignInAndUpDialog
import com.evnenor.loginflow.model.RegFlowAndLoginData
import com.evnenor.loginflow.viewmodels.SignInAndUpViewModel
import java.util.Objects

class EEDriveLoginUtility {

    companion object {
        fun loginAutomaticallyOrShowDialog(activity: FragmentActivity, fragmentManager: FragmentManager,
                                           listener: OnLoggedInListener?) {
            // May be null when no device registration is stored; every later use reads it through
            // a null-safe access.
            val deviceData = DiscoverRegisterDeviceService.loadRegisterObject()
            // Objects.requireNonNull makes a missing factory throw NullPointerException here
            // rather than inside the provider.
            val signInModel = ViewModelProvider(activity, Objects.requireNonNull(ViewModelFactory.getInstance()))
                    .get(EEDriveSigninViewModel::class.java)
            val signInAndUpModel = ViewModelProvider(activity, Objects.requireNonNull(ViewModelFactory.getInstance()))
                    .get(SignInAndUpViewModel::class.java)
            if (BytebotUtility.isBytebotEnabled()) {
                // An anonymous object is used instead of a lambda so that `this` is the observer
                // itself, which removeObserver needs. Removing it after the first delivery stops
                // later sign-in results from calling setLoggedIn or the listener again.
                signInModel.signInResultEvent.observe(activity, object : Observer<SignInResultObject> {
                    override fun onChanged(signInResultObject: SignInResultObject) {
                        DiscoverUserManager.setLoggedIn(signInResultObject)
                        listener?.onLoggedIn()
                        signInModel.signInResultEvent.removeObserver(this)
                    }
                })
                signInModel.signIn(null)
            } else {
                // The listener fires on the first value delivered, whether it is true, false or
                // null, and then the observer detaches.
                signInAndUpModel.loadingState.observe(activity, object : Observer<Boolean?> {
                    override fun onChanged(loading: Boolean?) {
                        listener?.onLoggedIn()
                        signInAndUpModel.loadingState.removeObserver(this)
                    }
                })
                // Only the code detail is filled. If no device data is stored, the code is null as
                // well.
                val data = RegFlowAndLoginData(
                    null, null,
                    RegFlowAndLoginData.RegDetails(null, null, null, null, RegFlowAndLoginData.CodeDetails(deviceData?.code, null))
                )
                SignInAndUpDialog.show(fragmentManager, data, getShowOtherLoginOptions(deviceData))
            }
        }

        /**
         * True when nothing is stored, or when a stored device has a null serialNumber. For
         * example, a stored object with code set and serialNumber null gives true.
         */
        private fun getShowOtherLoginOptions(deviceData: RegisterDevicePersistentObject?): Boolean {
            return deviceData == null || deviceData.serialNumber == null
        }

    }
}
