/*
 * Sealed base for Tools-domain notifications; subclasses inherit the Tools domain instead of
 * setting it themselves.
 */
package com.weltaren.whiteboard.sdk.api.notifications

import com.weltaren.whiteboard.sdk.source.wrappers.Notifications.NotificationDomain

sealed class ToolsNotification<T : Any, V : Any> : Notification<T, V>() {
    override val domain: NotificationDomain = NotificationDomain.Tools
}
