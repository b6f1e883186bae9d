/*
 * Forwards each permission request result first to PermissionsUtility and then to the whiteboard
 * SDK's permissions handler.
 */
package com.weltaren.animationscreen.permissions.controller

import android.app.Activity

import com.evnenor.utility.permissions.PermissionsUtility
import com.weltaren.whiteboard.sdk.api.sdk.IWhiteboardSdk

class PermissionsController(
    private val whiteboardSdk: IWhiteboardSdk
) : IPermissionsController {

    override fun handlePermissionsResult(
        activity: Activity,
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        PermissionsUtility.onRequestPermissionsResult(activity, requestCode, permissions, grantResults)
        // The SDK receives only the permissions and grant results, not the activity or the request
        // code.
        whiteboardSdk.permissions.onRequestPermissionsResult(permissions, grantResults)
    }
}
