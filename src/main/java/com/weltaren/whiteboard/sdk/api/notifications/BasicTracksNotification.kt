package com.weltaren.whiteboard.sdk.api.notifications

import com.weltaren.whiteboard.sdk.source.wrappers.Notifications

/**
 * Notification produced from the Tracks domain containing no strongly typed values.
 * Currently, no events contain typed data.
 */
data class BasicTracksNotification(
    override val type: Notifications.TracksNotificationType,
    override val value: Unit = Unit
) :
    TracksNotification<Notifications.TracksNotificationType, Unit>()
