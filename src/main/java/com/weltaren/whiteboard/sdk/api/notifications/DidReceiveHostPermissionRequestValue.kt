/*
 * Holds two strings: the sending client's id and the requested host id.
 */
package com.weltaren.whiteboard.sdk.api.notifications

data class DidReceiveHostPermissionRequestValue(
    val fromClientId: String,
    val requestedHostId: String
)
