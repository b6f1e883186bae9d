/*
 * Sealed base that fixes the domain to Recording, leaving subclasses to supply the type and value.
 */
package com.weltaren.whiteboard.sdk.api.notifications

import com.weltaren.whiteboard.sdk.source.wrappers.Notifications

sealed class RecordingNotification<T : Any, V : Any> : Notification<T, V>() {
    override val domain: Notifications.NotificationDomain = Notifications.NotificationDomain.Recording
}
