package com.weltaren.whiteboard.sdk.api.notifications

import com.weltaren.whiteboard.sdk.source.wrappers.Notifications

interface INotifications {

    fun post(n: PlatformSpecificNotification<out PlatformSpecificNotificationType, *>)

    /**
     * Takes a raw integer type, so nothing checks it against the domain or the delivered class.
     */
    @Deprecated("Unsafe method. Use object-type subscriptions 'NotificationType-safe'")
    fun subscribeUnsafe(domain: Notifications.NotificationDomain, type: Int, l: NotificationListener)

    fun interface NotificationListener {
        operator fun invoke(notification: Notification<*, *>)
    }
}
