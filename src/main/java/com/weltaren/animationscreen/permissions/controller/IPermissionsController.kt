/*
 * Declares the contract for passing an activity's permission request results onward.
 */
package com.weltaren.animationscreen.permissions.controller

import android.app.Activity

interface IPermissionsController {

    fun handlePermissionsResult(
        activity: Activity,
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    )
}
