/*
 * Runs a task on the main thread once permissions are granted. A denial does nothing.
 */
package com.evnenor.gui.activities

import android.os.Handler
import android.os.Looper
import com.evnenor.utility.permissions.PermissionsUtility

internal class MainThreadTaskGrant(
    private val task: Runnable,
) :
    PermissionsUtility.OnPermissionDecisionListener {
    override fun onPermissionsGranted(permissions: List<*>?) {
        Looper.getMainLooper()
            .let {
                // Posting to the main looper runs the task on a later message-loop turn, even when
                // the grant arrives on the main thread.
                Handler(it).post(task)
            }
    }

    override fun onPermissionsDenied(permissions: List<*>?) = Unit
}
