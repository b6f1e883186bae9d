/*
 * Derives Bytebot license state from a status stored in ApplicationPreferences; every getter
 * rereads that stored value, so an assignment to licenseStatus is seen at once by loginType and
 * the is* checks.
 */
package com.evnenor.cloudservices.licenseserver.bytebot

import com.evnenor.persistentparams.ApplicationPreferences
import com.evnenor.portal.webservice.model.enums.LoginType

object BytebotUtility {

    /**
     * Active and inactive licenses both yield GBB; Unknown and any other status yield GOG.
     */
    val loginType: LoginType get() {
        return if(isLicensed) {
            LoginType.GBB
        } else {
            LoginType.GOG
        }
    }

    val isLicensed get() = isActiveLicense || isInactiveLicense

    val isActiveLicense get() = licenseStatus == BytebotLicenseStatus.BytebotActiveLicense

    val isInactiveLicense get() = licenseStatus == BytebotLicenseStatus.BytebotInactiveLicense

    val isUnknownLicense get() = licenseStatus == BytebotLicenseStatus.Unknown

    /**
     * Bytebot mode is on while the device holds a Bytebot license, active or inactive.
     */
    @JvmStatic
    fun isBytebotEnabled(): Boolean = isLicensed

    var licenseStatus: BytebotLicenseStatus
        get() = ApplicationPreferences.getInstance().bytebotLicenseStatus
        set(value) = ApplicationPreferences.getInstance().setBytebotLicenseStatus(value)

}
