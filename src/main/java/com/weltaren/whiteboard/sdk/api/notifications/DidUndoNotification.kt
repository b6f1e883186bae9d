/*
 * Undo notification in the editor domain; it has the same DidUndoRedoValue payload as
 * DidRedoNotification and differs only in its fixed type, DidUndo.
 */
package com.weltaren.whiteboard.sdk.api.notifications

import com.weltaren.whiteboard.sdk.source.wrappers.Notifications

data class DidUndoNotification(override val value: DidUndoRedoValue) :
    EditorNotification<Notifications.EditorNotificationType, DidUndoRedoValue>() {
    override val type = Notifications.EditorNotificationType.DidUndo
}
