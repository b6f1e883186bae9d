/*
 * Callback for a finished server license check or a missing device.
 */
package com.evnenor.cloudservices.licenseserver

interface OnServerLicenseCheckStatusListener {
    fun onLicenseChecked()
    fun onDeviceMissing()
}
