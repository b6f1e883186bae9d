package com.weltaren.whiteboard.sdk.api.notifications

import com.weltaren.whiteboard.sdk.source.wrappers.Notifications

/**
 * Metadata notification identified only by its [Notifications.MetadataNotificationType]; it carries no value.
 */
data class BasicMetadataNotification(
    override val type: Notifications.MetadataNotificationType,
    override val value: Unit = Unit
) : MetadataNotification<Notifications.MetadataNotificationType, Unit>()
