/*
 * Adapts a Runnable to the permission listener: it runs on a grant and does nothing on a denial.
 */
package com.evnenor.gui.activities

import com.evnenor.utility.permissions.PermissionsUtility
import java.util.ArrayList

internal class PermissionGrantedRunnable(
    private val action: Runnable,
) :
    PermissionsUtility.OnPermissionDecisionListener {
    /**
     * The granted list is ignored, so any grant callback runs the action.
     */
    override fun onPermissionsGranted(permissions: List<*>?) {
        action.run()
    }

    override fun onPermissionsDenied(permissions: List<*>?) = Unit
}
