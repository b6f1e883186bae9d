/*
 * Sealed base that sets the Zoom domain; its direct subclasses must be declared in this package
 * and module.
 */
package com.weltaren.whiteboard.sdk.api.notifications

import com.weltaren.whiteboard.sdk.source.wrappers.Notifications.NotificationDomain

sealed class ZoomNotification<T : Any, V : Any> : Notification<T, V>() {
    override val domain: NotificationDomain = NotificationDomain.Zoom
}
