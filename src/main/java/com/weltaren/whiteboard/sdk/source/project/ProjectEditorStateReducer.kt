/*
 * Keeps a MutableStateFlow of IProjectEditor.State in step with a ProjectEditor by listening for
 * editor-domain notifications. subscribeToNotifications registers one handler per notification
 * type. Each handler skips anything that is not an EditorNotification, re-reads only the values
 * tied to that type from the editor, and stores a copy of the current state with just those fields
 * replaced. Until a matching notification arrives, the store keeps whatever state it already held.
 * Fields with no handler here, such as shouldShowSubtitles, are never updated by this class.
 */
package com.weltaren.whiteboard.sdk.source.project

import com.weltaren.whiteboard.sdk.api.notifications.EditorNotification
import com.weltaren.whiteboard.sdk.api.notifications.INotifications
import com.weltaren.whiteboard.sdk.api.project.editor.IProjectEditor
import com.weltaren.whiteboard.sdk.source.common.toApiRect
import com.weltaren.whiteboard.sdk.source.wrappers.Notifications
import com.weltaren.whiteboard.sdk.source.wrappers.ProjectEditor
import kotlinx.coroutines.flow.MutableStateFlow

// Mirrors editor notifications into the stored editor state.
internal class ProjectEditorStateReducer(
    private val store: MutableStateFlow<IProjectEditor.State>,
    private val editor: ProjectEditor,
) {
    /**
     * No handler reads the notification payload; the type check only filters. Values come from the
     * editor when the handler runs, so the store gets the editor's current values rather than
     * those carried by the event.
     */
    fun subscribeToNotifications(notifications: INotifications) {

        notifications.subscribeUnsafe(
            domain = Notifications.NotificationDomain.Editor,
            type = Notifications.EditorNotificationType.DidChangeCanUndoRedo.swigValue()
        ) { notification ->
            if (notification is EditorNotification<*, *>) {
                // Undo and redo availability share one notification type, so both flags are
                // refreshed together.
                store.value = store.value.copy(
                    canUndo = editor.canUndo(),
                    canRedo = editor.canRedo(),
                )
            }
        }

        notifications.subscribeUnsafe(
            domain = Notifications.NotificationDomain.Editor,
            type = Notifications.EditorNotificationType.DidChangeIsCameraFollowingZoom.swigValue()
        ) { notification ->
            if (notification is EditorNotification<*, *>) {
                store.value = store.value.copy(
                    isCameraFollowingZoom = editor.isCameraFollowingZoom()
                )
            }
        }

        notifications.subscribeUnsafe(
            domain = Notifications.NotificationDomain.Editor,
            type = Notifications.EditorNotificationType.DidChangeReadonly.swigValue()
        ) { notification ->
            if (notification is EditorNotification<*, *>) {
                store.value = store.value.copy(
                    isReadonly = editor.isReadonly()
                )
            }
        }

        notifications.subscribeUnsafe(
            domain = Notifications.NotificationDomain.Editor,
            type = Notifications.EditorNotificationType.DidChangeSuspended.swigValue()
        ) { notification ->
            if (notification is EditorNotification<*, *>) {
                store.value = store.value.copy(
                    isSuspended = editor.isSuspended()
                )
            }
        }

        notifications.subscribeUnsafe(
            domain = Notifications.NotificationDomain.Editor,
            type = Notifications.EditorNotificationType.DidChangeSelectionBoundingRect.swigValue()
        ) { notification ->
            if (notification is EditorNotification<*, *>) {
                // Converts the editor's current rect afresh on each notification; other fields
                // keep their previous values.
                store.value = store.value.copy(
                    selectionBoundingRect = editor.selectionBoundingRect().toApiRect()
                )
            }
        }

        notifications.subscribeUnsafe(
            domain = Notifications.NotificationDomain.Editor,
            type = Notifications.EditorNotificationType.DidChangeSelectionRenderingDisabled.swigValue()
        ) { notification ->
            if (notification is EditorNotification<*, *>) {
                store.value = store.value.copy(
                    selectionRenderingDisabled = editor.selectionRenderingDisabled()
                )
            }
        }

        notifications.subscribeUnsafe(
            domain = Notifications.NotificationDomain.Editor,
            type = Notifications.EditorNotificationType.DidChangeIsSelectionMoving.swigValue()
        ) { notification ->
            if (notification is EditorNotification<*, *>) {
                // A move changes the selection's position, so the bounding rect is refreshed
                // alongside both movement flags. The resizing handler writes the same three
                // fields.
                store.value = store.value.copy(
                    isSelectionMoving = editor.isSelectionMoving(),
                    isSelectionResizing = editor.isSelectionResizing(),
                    selectionBoundingRect = editor.selectionBoundingRect().toApiRect()
                )
            }
        }

        notifications.subscribeUnsafe(
            domain = Notifications.NotificationDomain.Editor,
            type = Notifications.EditorNotificationType.DidChangeIsSelectionResizing.swigValue()
        ) { notification ->
            if (notification is EditorNotification<*, *>) {
                // Writes exactly the same fields as the moving handler, so the store ends up
                // consistent whichever of the two notifications arrives last.
                store.value = store.value.copy(
                    isSelectionMoving = editor.isSelectionMoving(),
                    isSelectionResizing = editor.isSelectionResizing(),
                    selectionBoundingRect = editor.selectionBoundingRect().toApiRect()
                )
            }
        }

        notifications.subscribeUnsafe(
            domain = Notifications.NotificationDomain.Editor,
            type = Notifications.EditorNotificationType.DidChangeModeOrSelectionState.swigValue()
        ) { notification ->
            if (notification is EditorNotification<*, *>) {
                // A mode or selection change can replace the active object and the selected list,
                // so every flag derived from them in ProjectEditorKt is recomputed here too. The
                // selection bounding rect is not refreshed by this handler; it relies on its own
                // notification.
                store.value = store.value.copy(
                    mode = editor.mode,
                    activeObject = editor.activeObject()?.toObjectMetadata(),
                    selectedObjects = editor.selectedObjects().toObjectMetadataList(),
                    hasSelectedObjects = editor.hasSelectedObjects,
                    hasActiveObject = editor.hasActiveObject,
                    hasActiveOrSelectedObjects = editor.hasActiveOrSelectedObjects,
                    isTextEditing = editor.isTextEditing,
                    isEquationEditing = editor.isEquationEditing
                )
            }
        }

        notifications.subscribeUnsafe(
            domain = Notifications.NotificationDomain.Editor,
            type = Notifications.EditorNotificationType.DidRestoreModeAndSelectionStateAfterSuspend.swigValue()
        ) { notification ->
            if (notification is EditorNotification<*, *>) {
                // The broadest refresh here: mode, suspension, readonly, selection, its rect and
                // rendering flag, plus all derived flags. Tool, undo/redo, camera following,
                // moving/resizing and split-screen flags keep their previous values.
                store.value = store.value.copy(
                    mode = editor.mode,
                    isSuspended = editor.isSuspended(),
                    isReadonly = editor.isReadonly(),
                    activeObject = editor.activeObject()?.toObjectMetadata(),
                    selectedObjects = editor.selectedObjects().toObjectMetadataList(),
                    selectionBoundingRect = editor.selectionBoundingRect().toApiRect(),
                    selectionRenderingDisabled = editor.selectionRenderingDisabled(),
                    hasSelectedObjects = editor.hasSelectedObjects,
                    hasActiveObject = editor.hasActiveObject,
                    hasActiveOrSelectedObjects = editor.hasActiveOrSelectedObjects,
                    isTextEditing = editor.isTextEditing,
                    isEquationEditing = editor.isEquationEditing
                )
            }
        }

        notifications.subscribeUnsafe(
            domain = Notifications.NotificationDomain.Editor,
            type = Notifications.EditorNotificationType.DidChangeTool.swigValue()
        ) { notification ->
            if (notification is EditorNotification<*, *>) {
                // Tool is read as an editor property rather than through a query call.
                store.value = store.value.copy(
                    tool = editor.tool
                )
            }
        }

        notifications.subscribeUnsafe(
            domain = Notifications.NotificationDomain.Editor,
            type = Notifications.EditorNotificationType.DidChangeIsSplitScreenDrawActive.swigValue()
        ) { notification ->
            if (notification is EditorNotification<*, *>) {
                // Example: when split-screen drawing turns on, this writes isSplitScreenDrawActive
                // = true, and every other field of the snapshot keeps its previous value.
                store.value = store.value.copy(
                    isSplitScreenDrawActive = editor.isSplitScreenDrawActive()
                )
            }
        }
    }
}
