/*
 * Sealed base that sets the Actions domain for action notifications.
 */
package com.weltaren.whiteboard.sdk.api.notifications

import com.weltaren.whiteboard.sdk.source.wrappers.Notifications

sealed class ActionsNotification<T : Any, V : Any> : Notification<T, V>() {
    /**
     * Subclasses inherit this domain and supply only their type and value.
     */
    override val domain: Notifications.NotificationDomain = Notifications.NotificationDomain.Actions
}
