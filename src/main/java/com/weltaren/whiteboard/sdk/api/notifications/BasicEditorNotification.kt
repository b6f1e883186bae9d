/*
 * Editor notification with a type and no payload.
 */
package com.weltaren.whiteboard.sdk.api.notifications

import com.weltaren.whiteboard.sdk.source.wrappers.Notifications

data class BasicEditorNotification(
    override val type: Notifications.EditorNotificationType,
    override val value: Unit = Unit
) : EditorNotification<Notifications.EditorNotificationType, Unit>()
