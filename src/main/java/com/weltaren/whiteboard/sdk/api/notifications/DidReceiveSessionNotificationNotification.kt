/*
 * Wraps a DidReceiveSessionNotificationValue as a collaboration notification whose type is fixed
 * to DidReceiveSessionNotification.
 */
package com.weltaren.whiteboard.sdk.api.notifications

import com.weltaren.whiteboard.sdk.source.wrappers.Notifications

/**
 * Emitted when a session notification is received.
 */
data class DidReceiveSessionNotificationNotification(
    override val value: DidReceiveSessionNotificationValue
) : CollaborationNotification<Notifications.CollaborationNotificationType, DidReceiveSessionNotificationValue>() {
    /**
     * Because it is declared outside the constructor, copy() cannot change it and equals ignores
     * it.
     */
    override val type: Notifications.CollaborationNotificationType = Notifications.CollaborationNotificationType.DidReceiveSessionNotification
}
