/*
 * Checks and permission handling that run before a camera video object is inserted.
 * canInsertVideoObject makes three checks in order: a camera exists, the slide has video capacity,
 * and a camera video may be added. It stops at the first failure, shows the matching dialog and
 * returns false. runWithCameraAndMicPermissions requests camera and microphone access together.
 */
package com.weltaren.animationscreen.multimedia.utility

import androidx.fragment.app.FragmentActivity
import com.evnenor.analytics.ErrorData
import com.evnenor.analytics.KnownError
import com.evnenor.gui.dialogs.NoCameraPresentDialog
import com.evnenor.utility.DeviceUtility
import com.evnenor.utility.permissions.PermissionsUtility
import com.weltaren.animationscreen.insertobjects.ImportObjectsHelper
import com.evnenor.gui.dialogs.DialogFactory
import java.util.ArrayList

fun canInsertVideoObject(activity: FragmentActivity): Boolean {
    if (DeviceUtility.getCameraCount() < 1) {
        NoCameraPresentDialog.show(activity.supportFragmentManager)
        return false
    }

    if (!ImportObjectsHelper.hasVideoCapacity()) {
        // The video limit is passed as text, presumably to be shown in the error message.
        val errorData = ErrorData(
            KnownError.TooManyVideoPuppetsPerSlide,
            null,
            ImportObjectsHelper.getVideoLimit().toString()
        )
        DialogFactory.showErrorDialog(activity.supportFragmentManager, errorData)
        return false
    }

    if (!ImportObjectsHelper.canAddVideoFromCamera()) {
        val errorData = ErrorData(KnownError.CameraMoreThanOneOnSlide)
        DialogFactory.showErrorDialog(activity.supportFragmentManager, errorData)
        return false
    }

    return true
}

fun runWithCameraAndMicPermissions(activity: FragmentActivity, onGranted: () -> Unit) {

    val requiredPermissions = ArrayList<String>().apply {
        add(android.Manifest.permission.CAMERA)
        add(android.Manifest.permission.RECORD_AUDIO)
    }

    val granted = PermissionsUtility.requestPermissions(
        activity,
        requiredPermissions,
        object : PermissionsUtility.OnPermissionDecisionListener {
            override fun onPermissionsGranted(permissions: List<*>) {
                // A partial grant, such as camera without microphone, does not run onGranted.
                if (permissions.size == requiredPermissions.size) {
                    onGranted()
                }
            }

            override fun onPermissionsDenied(permissions: List<*>) {}
        }
    )

    // A true return means both permissions were already held, so onGranted runs immediately.
    if (granted) {
        onGranted()
    }
}
