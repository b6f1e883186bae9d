/*
 * After a permission request, it loads media devices and then runs an action, but only if every
 * requested permission came back granted.
 */
package com.evnenor.gui.activities

import com.evnenor.core.activities.MainActivity
import com.evnenor.utility.permissions.PermissionsUtility

internal class PermissionRetryListener(
    private val activity: MainActivity,
    private val permissions: List<*>,
    private val action: Runnable,
) : PermissionsUtility.OnPermissionDecisionListener {
    override fun onPermissionsGranted(permissions: List<*>?) {
        // The parameter shadows the field, so this.permissions is the requested list. For example,
        // 2 requested and 1 granted does nothing. A null list throws at !!.
        if (permissions!!.size == this.permissions.size) {
            activity.ensureMediaDevicesLoaded(action)
        }
    }

    override fun onPermissionsDenied(permissions: List<*>?) = Unit
}
