/*
 * Checks the server license, optionally registering or reloading the device first, and tells the
 * listener when it is done. checkLicenseWithRegistration is the shared entry point, also used by
 * the subclass; every branch ends in refreshLicense, which asks DiscoverLicenseManager to refresh
 * and then calls onLicenseChecked, except a missing device during registration, which calls
 * onDeviceMissing instead.
 */
package com.evnenor.cloudservices.licenseserver

import com.evnenor.cloudservices.licenseserver.bytebot.BytebotLicenseStatus
import com.evnenor.portal.DiscoverUserManager

open class MainLicenseValidityChecker(
    private val discoverRegisterDeviceService: IDiscoverRegisterDeviceService
) : ILicenseValidityChecker {

    override fun checkBytebotLicenseStatus(
        accountMail: String?,
        listener: OnBytebotLicenseCheckStatusListener
    ) {
        // No Bytebot check here, the status is reported as unknown
        listener.onLicenseStatusChecked(BytebotLicenseStatus.Unknown)
    }

    override fun checkLicenseStatus(
        accountMail: String?,
        listener: OnServerLicenseCheckStatusListener,
        registerDevice: Boolean,
        fullRecalculate: Boolean
    ) {
        checkLicenseWithRegistration(listener, registerDevice, fullRecalculate)
    }

    /**
     * registerDevice false skips registration and goes straight to the refresh.
     */
    fun checkLicenseWithRegistration(
        listener: OnServerLicenseCheckStatusListener,
        registerDevice: Boolean,
        fullRecalculate: Boolean
    ) {
        if (registerDevice) {
            registerDeviceThenCheck(listener, fullRecalculate)
        } else {
            refreshLicense(listener, fullRecalculate)
        }
    }

    private fun registerDeviceThenCheck(
        listener: OnServerLicenseCheckStatusListener,
        fullRecalculate: Boolean
    ) {
        val user = DiscoverUserManager.getCachedUser()
        val registerObject = DiscoverRegisterDeviceService.loadRegisterObject()
        val code = registerObject?.code
        // Registration runs only with a stored register object and either no cached user or a
        // non-empty serial number. For example, a signed-in user with a stored code but an empty
        // serial number skips both registration and device loading and only refreshes.
        if (code != null && registerObject != null && (user == null || registerObject.serialNumber.isNotEmpty())) {
            discoverRegisterDeviceService.registerDevice(
                code,
                true,
                object :
                    DiscoverRegisterDeviceService.OnRegisterDeviceListener {
                    override fun onNetworkError2(error: String) {
                        refreshLicense(listener, fullRecalculate)
                    }

                    override fun onFail2(code: Int, error: String) {
                        refreshLicense(listener, fullRecalculate)
                    }

                    // Here a missing device is reported to the listener and no refresh follows, so
                    // onLicenseChecked is not called.
                    override fun onMissingDevice() {
                        listener.onDeviceMissing()
                    }

                    override fun onActivated(success: Boolean) {
                        refreshLicense(listener, fullRecalculate)
                    }
                })
        } else if (user == null) {
            discoverRegisterDeviceService.loadDevice(object :
                DiscoverRegisterDeviceService.OnRegisterDeviceListener {
                override fun onNetworkError2(error: String) {
                    refreshLicense(listener, fullRecalculate)
                }

                override fun onFail2(code: Int, error: String) {
                    refreshLicense(listener, fullRecalculate)
                }

                override fun onMissingDevice() {
                    refreshLicense(listener, fullRecalculate)
                }

                override fun onActivated(success: Boolean) {
                    refreshLicense(listener, fullRecalculate)
                }

            })
        } else {
            refreshLicense(listener, fullRecalculate)
        }
    }

    private fun refreshLicense(
        listener: OnServerLicenseCheckStatusListener,
        fullRecalculate: Boolean
    ) {
        // onLicenseChecked is sent from the refresh callback, after DiscoverLicenseManager reports
        // back.
        DiscoverLicenseManager.getInstance().refreshStatus(fullRecalculate) {
            listener.onLicenseChecked()
        }
    }
}
