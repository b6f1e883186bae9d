/*
 * Sealed base that fixes the domain to Editor; its subclasses must sit in this package and module.
 */
package com.weltaren.whiteboard.sdk.api.notifications

import com.weltaren.whiteboard.sdk.source.wrappers.Notifications

sealed class EditorNotification<T : Any, V : Any> : Notification<T, V>() {
    override val domain = Notifications.NotificationDomain.Editor
}
