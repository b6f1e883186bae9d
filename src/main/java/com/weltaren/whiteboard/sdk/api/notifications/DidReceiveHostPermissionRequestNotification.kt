package com.weltaren.whiteboard.sdk.api.notifications

import com.weltaren.whiteboard.sdk.source.wrappers.Notifications

/**
 * Notification received when a client requests host permission.
 * @param value requesting client id and requested host id
 */
data class DidReceiveHostPermissionRequestNotification(
    override val value: DidReceiveHostPermissionRequestValue
) : CollaborationNotification<Notifications.CollaborationNotificationType, DidReceiveHostPermissionRequestValue>() {
    /**
     * Fixed to DidReceiveHostPermissionRequest; the requesting client and the requested host id
     * travel separately in the value.
     */
    override val type: Notifications.CollaborationNotificationType = Notifications.CollaborationNotificationType.DidReceiveHostPermissionRequest
}
