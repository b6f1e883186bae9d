package com.weltaren.whiteboard.sdk.api.notifications

import com.weltaren.whiteboard.sdk.source.wrappers.Notifications

/**
 * Text notification identified only by its [Notifications.TextNotificationType]; it carries no value.
 */
data class BasicTextNotification(
    override val type: Notifications.TextNotificationType,
    override val value: Unit = Unit
) : TextNotification<Notifications.TextNotificationType, Unit>()
