package com.weltaren.whiteboard.sdk.api.notifications

import com.weltaren.whiteboard.sdk.source.wrappers.Notifications

/**
 * Open link notification
 * This ONLY notifies the editor that a link should be opened.
 * @property value: the link to open.
 *
 */
public data class OpenLinkNotification(
    override val value: OpenLinkValue
)
    : EditorNotification<
        Notifications.EditorNotificationType,
        OpenLinkValue
        >() {
    // The type is fixed per class and is not part of the data class constructor, so equality
    // depends only on value.
    override val type = Notifications.EditorNotificationType.OpenLink
}
