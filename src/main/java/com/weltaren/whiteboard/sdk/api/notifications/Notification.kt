package com.weltaren.whiteboard.sdk.api.notifications

import com.weltaren.whiteboard.sdk.source.wrappers.Notifications

/**
 * Abstract class defining the base of all notifications
 * @property type: the specific type of data which should be present in [value]
 * @property value: the payload of the notification
 */
abstract class Notification<T : Any, V : Any>  {
    /**
     * The domain groups notifications; each intermediate base class fixes it once for its
     * subclasses.
     */
    abstract val domain: Notifications.NotificationDomain
    abstract val type: T
    abstract val value: V
}
