/*
 * Starts recording through the controller when the requested permission is granted, then detaches
 * itself from the request.
 */
package com.evnenor.workspaces

import com.fondesa.kpermissions.PermissionStatus
import com.fondesa.kpermissions.isGranted
import com.fondesa.kpermissions.request.PermissionRequest

class RecordPermissionListener(private val request: PermissionRequest, private val controller: ControlBarController) : PermissionRequest.Listener {
    override fun onPermissionsResult(result: List<PermissionStatus>) {
        // Only the first status is read, and an empty result list throws here.
        if (result[0].isGranted()) {
            controller.startRecordingAndNotify()
        }
        // Runs whether or not the permission was granted, so a later result on this request cannot
        // start recording again.
        request.removeListener(this)
    }
}
