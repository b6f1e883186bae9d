package com.weltaren.whiteboard.sdk.api.notifications

import com.weltaren.whiteboard.sdk.source.wrappers.Notifications

/**
 * Multimedia notification identified only by its [Notifications.MultimediaNotificationType]; it carries no value.
 */
data class BasicMultimediaNotification(
    override val type: Notifications.MultimediaNotificationType,
    override val value: Unit = Unit
) : MultimediaNotification<Notifications.MultimediaNotificationType, Unit>()
