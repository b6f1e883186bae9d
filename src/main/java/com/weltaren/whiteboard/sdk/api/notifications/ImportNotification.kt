/*
 * A sealed base for Import notifications, from which every subclass inherits the Import domain.
 */
package com.weltaren.whiteboard.sdk.api.notifications

import com.weltaren.whiteboard.sdk.source.wrappers.Notifications

sealed class ImportNotification<T : Any, V : Any>() : Notification<T, V>() {
    override val domain = Notifications.NotificationDomain.Import
}
