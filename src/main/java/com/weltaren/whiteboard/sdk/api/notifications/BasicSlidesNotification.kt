package com.weltaren.whiteboard.sdk.api.notifications

import com.weltaren.whiteboard.sdk.source.wrappers.Notifications

/**
 * Slides notification identified only by its [Notifications.SlidesNotificationType]; it carries no value.
 */
data class BasicSlidesNotification(
    override val type: Notifications.SlidesNotificationType,
    override val value: Unit = Unit
) : SlidesNotification<Notifications.SlidesNotificationType, Unit>()
