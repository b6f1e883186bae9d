package com.weltaren.whiteboard.sdk.api.notifications

import com.weltaren.whiteboard.sdk.source.wrappers.Notifications

interface INotifications {

    fun post(n: PlatformSpecificNotification<out PlatformSpecificNotificationType, *>)

    /**
     * Takes a raw integer type, so nothing checks it against the domain or the delivered class.
     */
    @Deprecated("Unsafe method. Use object-type subscriptions 'NotificationType-safe'")
    fun subscribeUnsafe(domain: Notifications.NotificationDomain, type: Int, l: NotificationListener)

    /**
     * Subscribes to one domain and type and hands each notification to the listener as T. The
     * domain and type decide which notification class arrives, so T must be that class.
     */
    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    fun <T : Notification<*, *>> subscribe(domain: Notifications.NotificationDomain, type: Int, l: (T) -> Unit) =
        subscribeUnsafe(domain, type) { l(it as T) }

    fun interface NotificationListener {
        operator fun invoke(notification: Notification<*, *>)
    }
}
