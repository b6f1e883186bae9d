package com.weltaren.whiteboard.sdk.api.permissions

import com.weltaren.whiteboard.sdk.source.wrappers.PermissionState
import com.weltaren.whiteboard.sdk.source.wrappers.PermissionType

/**
 * SDK abstraction layer for requesting runtime permissions.
 */
interface IPermissions {

    /**
     * Whether audio and video capture devices are available.
     */
    val isCameraDeviceAvailable: Boolean
    /**
     * Reports whether a microphone device is present, which is separate from whether the
     * microphone permission has been granted.
     */
    val isMicrophoneDeviceAvailable: Boolean

    /**
     * Makes you request permission.
     */
    fun requestPermission(type: PermissionType, callback: (isGranted: Boolean) -> Unit)

    /**
     * Retrieve the current permission state
     */
    fun getPermissionState(type: PermissionType): PermissionState?

    /**
     * Sets a consumer that will be repeatedly invoked every time any permission changes their state.
     * Listener will be provided the list of [PermissionType] which state has changed.
     */
    fun setPermissionsChangedCallback(callback: ((List<PermissionType>) -> Unit)?)

    /**
     * When [Activity]' onRequestPermissionsResult is called, you are supposed to invoke this function
     */
    fun onRequestPermissionsResult(permissions: Array<out String>, grantResults: IntArray)
}
