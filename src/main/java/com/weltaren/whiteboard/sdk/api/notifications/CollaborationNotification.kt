package com.weltaren.whiteboard.sdk.api.notifications

import com.weltaren.whiteboard.sdk.source.wrappers.Notifications

/**
 * Notification produced from the Collaboration domain.
 * @param T the strong type of the notification type.
 * The type property of this class should be restricted by the [Notifications] class
 * @property type A [T] instance describing the action triggering the notification.
 */
sealed class CollaborationNotification<T : Any, V : Any> : Notification<T, V>() {
    /**
     * Fixed here so that every subclass reports the Collaboration domain; subclasses supply only
     * the type and value, never the domain.
     */
    override val domain: Notifications.NotificationDomain =
        Notifications.NotificationDomain.Collaboration
}
