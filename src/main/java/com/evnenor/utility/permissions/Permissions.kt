/*
 * Implements the SDK permission interface for camera and microphone on Android. It registers for
 * activity lifecycle callbacks and keeps a weak reference to the most recently created or resumed
 * AppCompatActivity. That activity is used for hardware-feature checks and for launching requests
 * through the kpermissions library. State comes from the system, plus a set of refused requests
 * that separates Denied from Undetermined. Request results are mapped to permission types and
 * passed to one settable callback.
 */
package com.evnenor.utility.permissions

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.fondesa.kpermissions.extension.permissionsBuilder
import com.fondesa.kpermissions.extension.send
import com.fondesa.kpermissions.isGranted
import com.weltaren.common.ExplainApplication
import com.weltaren.whiteboard.sdk.api.permissions.IPermissions
import com.weltaren.whiteboard.sdk.source.wrappers.PermissionState
import com.weltaren.whiteboard.sdk.source.wrappers.PermissionType
import java.lang.ref.WeakReference

class Permissions(application: Application) : IPermissions, Application.ActivityLifecycleCallbacks {
    private var permissionsChangedCallback: ((List<PermissionType>) -> Unit)? = null
    /**
     * Weak so a finished activity can be collected; cleared on destroy only if it is still the one
     * held.
     */
    private var activityReference: WeakReference<AppCompatActivity>? = null

    /**
     * Filled with permission strings whose request came back not granted.
     */
    private val grantedPermissions = mutableSetOf<String>()

    init {
        application.registerActivityLifecycleCallbacks(this)
    }

    /**
     * Only microphone and camera map to a manifest permission; any other type gives null.
     */
    private fun toPermissionString(permissionType: PermissionType): String? = when (permissionType) {
        PermissionType.Microphone -> Manifest.permission.RECORD_AUDIO
        PermissionType.Camera -> Manifest.permission.CAMERA
        else -> null
    }

    private fun toPermissionType(permissionString: String): PermissionType? = when (permissionString) {
        Manifest.permission.RECORD_AUDIO -> PermissionType.Microphone
        Manifest.permission.CAMERA -> PermissionType.Camera
        else -> null
    }

    override fun getPermissionState(type: PermissionType): PermissionState {
        // Types with no manifest permission count as granted.
        val permissionString = toPermissionString(type) ?: return PermissionState.Granted

        return if (ContextCompat.checkSelfPermission(
                ExplainApplication.getInstance().applicationContext,
                permissionString
            ) == PackageManager.PERMISSION_DENIED) {
            // Example: a CAMERA permission that the system denies and that was refused once here
            // gives Denied; one denied but never refused here gives Undetermined.
            if (grantedPermissions.contains(permissionString)) {
                PermissionState.Denied
            } else {
                PermissionState.Undetermined
            }
        } else {
            PermissionState.Granted
        }
    }

    /**
     * False while no activity is held.
     */
    override val isCameraDeviceAvailable: Boolean
        get() = activityReference?.get()?.packageManager?.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY) ?: false

    override val isMicrophoneDeviceAvailable: Boolean
        get() = activityReference?.get()?.packageManager?.hasSystemFeature(PackageManager.FEATURE_MICROPHONE) ?: false

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        if (activity is AppCompatActivity) {
            activityReference = WeakReference(activity)
        }
    }

    override fun onActivityStarted(activity: Activity) = Unit

    /**
     * Resumed as well as created, so returning to an older activity makes it the request target
     * again.
     */
    override fun onActivityResumed(activity: Activity) {
        if (activity is AppCompatActivity) {
            activityReference = WeakReference(activity)
        }
    }

    override fun onActivityPaused(activity: Activity) = Unit

    override fun onActivityStopped(activity: Activity) = Unit

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit

    override fun onActivityDestroyed(activity: Activity) {
        // Another activity's destruction leaves the held reference in place.
        if (activity is AppCompatActivity && activity == activityReference?.get()) {
            activityReference?.clear()
        }
    }

    /**
     * Strings with no matching type are dropped; grantResults is not read, so the callback learns
     * only which types were involved.
     */
    override fun onRequestPermissionsResult(permissions: Array<out String>, grantResults: IntArray) {
        val permissionList = mutableListOf<PermissionType>()
        permissions.forEach { permissionString ->
            toPermissionType(permissionString)?.let {
                permissionList.add(it)
            }
        }

        permissionsChangedCallback?.invoke(permissionList)
    }

    override fun requestPermission(type: PermissionType, callback: (Boolean) -> Unit) {
        val appCompatActivity = activityReference?.get()
        val permissionType = toPermissionString(type)

        // Without an activity, or for a type needing no permission, the current state is reported
        // without prompting.
        if (appCompatActivity == null || permissionType == null) {
            callback(getPermissionState(type) == PermissionState.Granted)
            return
        }

        // Only the first status of the one-permission request is used.
        appCompatActivity.permissionsBuilder(permissionType).build().send { result ->
            val status = result.firstOrNull()
            if (status == null) {
                callback(false)
            } else {
                if (status.isGranted()) {
                    status.toString()
                } else {
                    // Records the refusal so later state checks return Denied.
                    grantedPermissions.add(permissionType)
                    status.toString()
                }

                callback(status.isGranted())
            }
        }
    }

    override fun setPermissionsChangedCallback(callback: ((List<PermissionType>) -> Unit)?) {
        permissionsChangedCallback = callback
    }

    companion object
}
