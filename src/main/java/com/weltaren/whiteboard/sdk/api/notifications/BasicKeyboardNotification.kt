package com.weltaren.whiteboard.sdk.api.notifications

import com.weltaren.whiteboard.sdk.source.wrappers.Notifications

/**
 * Keyboard notification identified only by its [Notifications.KeyboardNotificationType]; it carries no value.
 */
data class BasicKeyboardNotification(
    override val type: Notifications.KeyboardNotificationType,
    override val value: Unit = Unit
) : KeyboardNotification<Notifications.KeyboardNotificationType, Unit>()
