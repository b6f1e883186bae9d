/*
 * Stores a permission decision in the view model's permissionsGranted event.
 */
package com.evnenor.animationprojectload

import com.evnenor.utility.permissions.PermissionsUtility

class RequestPermissionsBeforeOpenListener(private val viewModel: ProjectLoadViewModel,
                                           private val requestedPermissions: ArrayList<String?>) :
    PermissionsUtility.OnPermissionDecisionListener {
    override fun onPermissionsGranted(grantedPermissions: List<*>) {
        // Only the counts are compared: 2 granted out of 2 requested gives true, and 1 out of 2
        // gives false.
        viewModel.permissionsGranted.value = grantedPermissions.size == requestedPermissions.size
    }

    override fun onPermissionsDenied(deniedPermissions: List<*>) {
        viewModel.permissionsGranted.value = false
    }
}
