package com.weltaren.whiteboard.sdk.api.notifications

import com.weltaren.whiteboard.sdk.source.wrappers.Notifications

/**
 * Recording notification identified only by its [Notifications.RecordingNotificationType]; it carries no value.
 */
data class BasicRecordingNotification(
    override val type: Notifications.RecordingNotificationType,
    override val value: Unit = Unit
) : RecordingNotification<Notifications.RecordingNotificationType, Unit>()
