package com.weltaren.whiteboard.sdk.api.notifications

import com.weltaren.whiteboard.sdk.source.wrappers.Notifications

/**
 * Notification produced from the Zoom domain containing no strongly typed values.
 * Currently, no events contain data.
 */
data class BasicZoomNotification(
    override val type: Notifications.ZoomNotificationType,
    override val value: Unit = Unit
) :
    ZoomNotification<Notifications.ZoomNotificationType, Unit>()
