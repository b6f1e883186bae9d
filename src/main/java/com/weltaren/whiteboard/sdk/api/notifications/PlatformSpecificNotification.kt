package com.weltaren.whiteboard.sdk.api.notifications

import com.weltaren.whiteboard.sdk.source.wrappers.Notifications

/**
 * Base class for PlatformSpecificNotification types
 * @property type: the specific type of data which should be present in [value]
 * @property value: the payload of the notification
 */
abstract class PlatformSpecificNotification<T : Any, V : Any> : Notification<T, V>() {
    /**
     * Subclasses inherit the PlatformSpecific domain and supply only their type and value.
     */
    override val domain = Notifications.NotificationDomain.PlatformSpecific
}
