/*
 * Redo notification in the editor domain with a DidUndoRedoValue payload; its type is fixed to
 * DidRedo and, being declared in the body, is left out of data-class equality.
 */
package com.weltaren.whiteboard.sdk.api.notifications

import com.weltaren.whiteboard.sdk.source.wrappers.Notifications

data class DidRedoNotification(override val value: DidUndoRedoValue) :
    EditorNotification<Notifications.EditorNotificationType, DidUndoRedoValue>() {
    override val type = Notifications.EditorNotificationType.DidRedo
}
