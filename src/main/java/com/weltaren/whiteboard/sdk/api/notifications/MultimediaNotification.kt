package com.weltaren.whiteboard.sdk.api.notifications

import com.weltaren.whiteboard.sdk.source.wrappers.Notifications

/**
 * Base class for MultimediaNotification types
 * @property type: the specific type of data which should be present in [value]
 * @property value: the payload of the notification
 */
abstract class MultimediaNotification<T : Any, V : Any> : Notification<T, V>() {
    /**
     * Every multimedia notification reports the Multimedia domain, so subclasses only supply type
     * and value.
     */
    override val domain = Notifications.NotificationDomain.Multimedia
}
