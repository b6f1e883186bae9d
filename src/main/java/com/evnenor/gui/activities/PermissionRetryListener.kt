package com.evnenor.gui.activities

import com.evnenor.core.activities.MainActivity
import com.evnenor.utility.permissions.PermissionsUtility
import java.util.ArrayList

internal class PermissionRetryListener(
    private val activity: MainActivity,
    private val permissions: ArrayList<DeviceSharePermissionActivity.SharePermissionDescription?>,
    private val action: Runnable,
) : PermissionsUtility.OnPermissionDecisionListener {
    override fun onPermissionsGranted(permissions: ArrayList<DeviceSharePermissionActivity.SharePermissionDescription?>?) {
        // Continues only when every requested permission came back granted, judged by count; a
        // null list throws.
        if (permissions!!.size == this.permissions.size) {
            activity.ensureMediaDevicesLoaded(action)
        }
    }

    override fun onPermissionsDenied(permissions: ArrayList<DeviceSharePermissionActivity.SharePermissionDescription?>?) = Unit
}
