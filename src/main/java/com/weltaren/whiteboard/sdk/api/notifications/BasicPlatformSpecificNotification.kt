package com.weltaren.whiteboard.sdk.api.notifications

/**
 * Platform specific notification identified only by its [PlatformSpecificNotificationType]; it carries no value.
 */
data class BasicPlatformSpecificNotification(
    override val type: PlatformSpecificNotificationType,
    override val value: Unit = Unit
) : PlatformSpecificNotification<PlatformSpecificNotificationType, Unit>()
