/*
 * Turns a permission decision into one Boolean callback: true only when as many permissions were
 * granted as were requested, and false on any denial.
 */
package com.evnenor.animationprojectload

import com.evnenor.utility.LambdaP
import com.evnenor.utility.permissions.PermissionsUtility

internal class PermissionsRequestListener(private val callback: LambdaP<Boolean>, private val permissions: List<String>) : PermissionsUtility.OnPermissionDecisionListener {

    override fun onPermissionsGranted(granted: List<*>) {
        callback.invoke(granted.size == permissions.size)
    }

    override fun onPermissionsDenied(deniedPermissions: List<*>) {
        callback.invoke(false)
    }

}
