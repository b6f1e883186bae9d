/*
 * Sealed base that sets the Slides domain; its direct subclasses must live in this package and
 * module.
 */
package com.weltaren.whiteboard.sdk.api.notifications

import com.weltaren.whiteboard.sdk.source.wrappers.Notifications.NotificationDomain

sealed class SlidesNotification<T : Any, V : Any> : Notification<T, V>() {
    override val domain: NotificationDomain = NotificationDomain.Slides
}
