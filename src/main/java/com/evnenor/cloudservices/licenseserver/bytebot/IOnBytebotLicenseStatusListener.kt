/*
 * Receives license check outcomes: status unavailable, or changed with an active flag.
 */
package com.evnenor.cloudservices.licenseserver.bytebot

interface IOnBytebotLicenseStatusListener {

    fun onLicenseStatusUnavailable()

    fun onLicenseStatusChanged(activeLicense: Boolean)

}
