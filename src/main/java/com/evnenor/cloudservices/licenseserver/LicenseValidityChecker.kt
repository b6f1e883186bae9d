/*
 * Puts a Bytebot license check in front of the server license check of MainLicenseValidityChecker.
 * Both checks ask ByteBotLicenseManager and, when it answers, store the outcome twice:
 * DiscoverLicenseUtility keeps Bytebot or Freemium, and BytebotUtility.licenseStatus keeps the
 * matching Bytebot status. An active Bytebot license settles the server check at once, while an
 * inactive or unavailable one falls through to the base device-registration and refresh path.
 */
package com.evnenor.cloudservices.licenseserver

import com.evnenor.analytics.AnalyticsUtility
import com.evnenor.cloudservices.licenseserver.bytebot.ByteBotLicenseManager
import com.evnenor.cloudservices.licenseserver.bytebot.BytebotLicenseStatus
import com.evnenor.cloudservices.licenseserver.bytebot.BytebotUtility
import com.evnenor.cloudservices.licenseserver.bytebot.IOnBytebotLicenseStatusListener
import com.evnenor.utility.NetworkConnectionStatus
import com.weltaren.common.ExplainApplication

class LicenseValidityChecker(discoverRegisterDeviceService: IDiscoverRegisterDeviceService) :
    MainLicenseValidityChecker(discoverRegisterDeviceService) {

    /**
     * Built once per checker from the application context and shared by both checks.
     */
    private val byteBotLicenseManager = ByteBotLicenseManager(ExplainApplication.getContext())

    override fun checkBytebotLicenseStatus(
        accountMail: String?,
        listener: OnBytebotLicenseCheckStatusListener
    ) {
        byteBotLicenseManager.checkLicense(accountMail, object : IOnBytebotLicenseStatusListener {

            override fun onLicenseStatusChanged(active: Boolean) {
                if (active) {
                    DiscoverLicenseUtility.saveStatus(LicenseStatus.Bytebot)
                    BytebotUtility.licenseStatus = BytebotLicenseStatus.BytebotActiveLicense
                    listener.onLicenseStatusChecked(BytebotLicenseStatus.BytebotActiveLicense)
                } else {
                    DiscoverLicenseUtility.saveStatus(LicenseStatus.Freemium)
                    BytebotUtility.licenseStatus = BytebotLicenseStatus.BytebotInactiveLicense
                    listener.onLicenseStatusChecked(BytebotLicenseStatus.BytebotInactiveLicense)
                }

                // Analytics is told the new status only when the manager gave an answer, not when
                // it was unavailable.
                AnalyticsUtility.getInstance().notifyLicenseStatus(BytebotUtility.licenseStatus)
            }

            override fun onLicenseStatusUnavailable() {
                // Offline, the previously stored status is kept rather than overwritten with
                // Unknown, though the caller is still told Unknown.
                if (NetworkConnectionStatus.isConnectedToNetwork()) {
                    BytebotUtility.licenseStatus = BytebotLicenseStatus.Unknown
                }
                listener.onLicenseStatusChecked(BytebotLicenseStatus.Unknown)
            }
        })
    }

    override fun checkLicenseStatus(
        accountMail: String?,
        listener: OnServerLicenseCheckStatusListener,
        registerDevice: Boolean,
        fullRecalculate: Boolean
    ) {

        byteBotLicenseManager.checkLicense(accountMail, object : IOnBytebotLicenseStatusListener {
            override fun onLicenseStatusChanged(active: Boolean) {
                if (active) {
                    DiscoverLicenseUtility.saveStatus(LicenseStatus.Bytebot)
                    BytebotUtility.licenseStatus = BytebotLicenseStatus.BytebotActiveLicense
                    // An active Bytebot license ends the check here; no device registration or
                    // server refresh runs.
                    listener.onLicenseChecked()
                } else {
                    DiscoverLicenseUtility.saveStatus(LicenseStatus.Freemium)
                    BytebotUtility.licenseStatus = BytebotLicenseStatus.BytebotInactiveLicense
                    // Inactive: after storing Freemium, the base class path registers the device
                    // if asked and refreshes the server license, and that path is what finally
                    // calls the listener.
                    checkLicenseWithRegistration(listener, registerDevice, fullRecalculate)
                }
            }

            override fun onLicenseStatusUnavailable() {
                if (NetworkConnectionStatus.isConnectedToNetwork()) {
                    BytebotUtility.licenseStatus = BytebotLicenseStatus.Unknown
                }
                checkLicenseWithRegistration(listener, registerDevice, fullRecalculate)
            }
        })
    }
}
