/*
 * Callback receiving the Bytebot license status once a check finishes, Unknown included.
 */
package com.evnenor.cloudservices.licenseserver

import com.evnenor.cloudservices.licenseserver.bytebot.BytebotLicenseStatus

interface OnBytebotLicenseCheckStatusListener {
    fun onLicenseStatusChecked(licenseStatus: BytebotLicenseStatus)
}
