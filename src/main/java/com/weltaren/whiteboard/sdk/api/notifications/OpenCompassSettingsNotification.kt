package com.weltaren.whiteboard.sdk.api.notifications

import com.weltaren.whiteboard.sdk.source.wrappers.Notifications

/**
 * Open compass settings notification
 * This ONLY notifies the editor that the compass settings should be opened.
 * @property value: the drawing object settings to initialize the settings with
 */
public data class OpenCompassSettingsNotification(
    override val value: OpenCompassSettingsValue
)
    : EditorNotification<
        Notifications.EditorNotificationType,
        OpenCompassSettingsValue
        >() {
    // The type is fixed by the class, so it is not a constructor parameter and is left out of
    // equals and copy.
    override val type = Notifications.EditorNotificationType.OpenCompassSettings
}
