/*
 * Editor notification whose type is fixed to EditDragACopyLink; its payload, EditDragACopyValue,
 * holds a unique id string, and equality compares only that payload.
 */
package com.weltaren.whiteboard.sdk.api.notifications

import com.weltaren.whiteboard.sdk.source.wrappers.Notifications

data class EditDragACopyLinkNotification(override val value: EditDragACopyValue) :
    EditorNotification<Notifications.EditorNotificationType, EditDragACopyValue>() {
    override val type = Notifications.EditorNotificationType.EditDragACopyLink
}
