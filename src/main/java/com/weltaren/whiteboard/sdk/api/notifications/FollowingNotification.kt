/*
 * Sealed base that fixes the domain to Following; its subclasses must sit in this package and
 * module.
 */
package com.weltaren.whiteboard.sdk.api.notifications

import com.weltaren.whiteboard.sdk.source.wrappers.Notifications

sealed class FollowingNotification<T : Any, V : Any> : Notification<T, V>() {
    override val domain = Notifications.NotificationDomain.Following
}
