package com.weltaren.whiteboard.sdk.api.notifications

import com.weltaren.whiteboard.sdk.source.wrappers.Notifications

/**
 * Tools configuration notification identified only by its
 * [Notifications.ToolsConfigurationNotificationType]; it carries no value.
 */
data class BasicToolsConfigurationNotification(
    override val type: Notifications.ToolsConfigurationNotificationType,
    override val value: Unit = Unit
) :
    ToolsConfigurationNotification<Notifications.ToolsConfigurationNotificationType, Unit>()
