/*
 * Sealed base for VoiceChat-domain notifications; it sets the domain and leaves the type and value
 * to subclasses.
 */
package com.weltaren.whiteboard.sdk.api.notifications

import com.weltaren.whiteboard.sdk.source.wrappers.Notifications.NotificationDomain

sealed class VoiceChatNotification<T : Any, V : Any> : Notification<T, V>() {
    override val domain: NotificationDomain = NotificationDomain.VoiceChat
}
