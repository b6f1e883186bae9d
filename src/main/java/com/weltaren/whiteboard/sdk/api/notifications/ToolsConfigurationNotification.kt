/*
 * Sealed base that sets the ToolsConfiguration domain, so subclasses need not set it; direct
 * subclasses stay in this package and module.
 */
package com.weltaren.whiteboard.sdk.api.notifications

import com.weltaren.whiteboard.sdk.source.wrappers.Notifications.NotificationDomain

sealed class ToolsConfigurationNotification<T : Any, V : Any> : Notification<T, V>() {
    override val domain: NotificationDomain =
        NotificationDomain.ToolsConfiguration
}
