package com.weltaren.whiteboard.sdk.api.notifications

import com.weltaren.whiteboard.sdk.source.wrappers.Notifications

/**
 * Tools notification identified only by its [Notifications.ToolsNotificationType]; it carries no value.
 */
data class BasicToolsNotification(
    override val type: Notifications.ToolsNotificationType,
    override val value: Unit = Unit
) : ToolsNotification<Notifications.ToolsNotificationType, Unit>()
