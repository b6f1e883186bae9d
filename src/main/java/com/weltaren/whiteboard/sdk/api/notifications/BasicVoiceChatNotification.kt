package com.weltaren.whiteboard.sdk.api.notifications

import com.weltaren.whiteboard.sdk.source.wrappers.Notifications

/**
 * Notification produced from the VoiceChat domain containing no strongly typed values.
 * Currently, no events contain typed data.
 */
data class BasicVoiceChatNotification(
    override val type: Notifications.VoiceChatNotificationType,
    override val value: Unit = Unit
) :
    VoiceChatNotification<Notifications.VoiceChatNotificationType, Unit>()
