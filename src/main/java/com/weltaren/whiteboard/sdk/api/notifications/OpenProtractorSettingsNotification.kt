package com.weltaren.whiteboard.sdk.api.notifications

import com.weltaren.whiteboard.sdk.source.wrappers.Notifications

/**
 * Open protractor settings notification
 * This ONLY notifies the editor that the protractor settings should be opened.
 * @property value: the drawing object settings to initialize the settings with
 */
public data class OpenProtractorSettingsNotification(
    override val value: OpenProtractorSettingsValue
)
    : EditorNotification<
        Notifications.EditorNotificationType,
        OpenProtractorSettingsValue
        >() {
    // The type is fixed by the class rather than passed in, so copies always keep
    // OpenProtractorSettings.
    override val type = Notifications.EditorNotificationType.OpenProtractorSettings
}
