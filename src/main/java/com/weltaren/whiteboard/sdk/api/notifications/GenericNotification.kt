/*
 * Sealed base that fixes the domain to Generic for its subclasses, which must sit in this package
 * and module.
 */
package com.weltaren.whiteboard.sdk.api.notifications

import com.weltaren.whiteboard.sdk.source.wrappers.Notifications

sealed class GenericNotification<T : Any, V : Any> : Notification<T, V>() {
    override val domain = Notifications.NotificationDomain.Generic
}
