/*
 * Reacts to the answer to a permission request by resuming the activity's flow. A denial also
 * refreshes the microphone control first. The permission list passed to either callback is
 * ignored.
 */
package com.evnenor.gui.activities

import com.evnenor.core.activities.MainActivity
import com.evnenor.utility.permissions.PermissionsUtility
import java.util.ArrayList

internal class ActivityPermissionListener(
    private val activity: MainActivity,
) :
    PermissionsUtility.OnPermissionDecisionListener {
    override fun onPermissionsGranted(sharePermissionList: ArrayList<DeviceSharePermissionActivity.SharePermissionDescription?>?) {
        activity.continueAfterPermissions()
    }

    /**
     * Refreshing comes before continuing, so the continued flow already sees the updated
     * microphone control.
     */
    override fun onPermissionsDenied(sharePermissionList: ArrayList<DeviceSharePermissionActivity.SharePermissionDescription?>?) {
        activity.refreshMicrophoneControl()
        activity.continueAfterPermissions()
    }
}
