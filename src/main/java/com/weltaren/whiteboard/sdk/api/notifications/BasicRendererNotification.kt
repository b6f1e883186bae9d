package com.weltaren.whiteboard.sdk.api.notifications

import com.weltaren.whiteboard.sdk.source.wrappers.Notifications

/**
 * Renderer notification identified only by its [Notifications.RendererNotificationType]; it carries no value.
 */
data class BasicRendererNotification(
    override val type: Notifications.RendererNotificationType,
    override val value: Unit = Unit
) : RendererNotification<Notifications.RendererNotificationType, Unit>()
