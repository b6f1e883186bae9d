/*
 * Derives read-only flags from a ProjectEditor and assembles them, with the editor's other
 * queries, into one IProjectEditor.State snapshot. Each flag calls activeObject() or
 * selectedObjects() afresh on every access, so it reflects the editor at that moment. The state
 * getter below gathers every field in one pass.
 */
package com.weltaren.whiteboard.sdk.source.project

import com.weltaren.whiteboard.sdk.api.project.editor.IProjectEditor
import com.weltaren.whiteboard.sdk.api.project.editor.ObjectType
import com.weltaren.whiteboard.sdk.source.common.toApiRect
import com.weltaren.whiteboard.sdk.source.wrappers.ProjectEditor
import java.io.File

/**
 * True only when an active object exists and its type equals the equation type value; a null
 * active object yields null, which never equals the value, so the result is false.
 */
internal val ProjectEditor.isEquationEditing: Boolean
    get() = activeObject()?.type == ObjectType.Equation.value

internal val ProjectEditor.isTextEditing: Boolean
    get() = activeObject()?.type == ObjectType.Text.value

private fun File.deleteOnExit(): File {
    return this.apply { deleteOnExit() }
}

internal val ProjectEditor.hasSelectedObjects: Boolean
    get() = selectedObjects().isNotEmpty()

internal val ProjectEditor.hasActiveObject: Boolean
    get() = activeObject() != null

/**
 * Both parts query the editor again rather than reusing earlier results, so a single access may
 * call activeObject() and selectedObjects().
 */
internal val ProjectEditor.hasActiveOrSelectedObjects: Boolean
    get() = hasActiveObject || hasSelectedObjects

/**
 * Each access calls every editor query once and builds a new object. ProjectEditorStateReducer
 * recomputes these same fields from the same queries when notifications arrive, so a field added
 * here needs a matching handler there.
 */
internal val ProjectEditor.state: IProjectEditor.State
    get() = IProjectEditor.State(
        canUndo = canUndo(),
        canRedo = canRedo(),
        isSuspended = isSuspended(),
        isReadonly = isReadonly(),
        isCameraFollowingZoom = isCameraFollowingZoom(),
        mode = mode,
        tool = tool,
        activeObject = activeObject()?.toObjectMetadata(),
        selectedObjects = selectedObjects().toObjectMetadataList(),
        selectionBoundingRect = selectionBoundingRect().toApiRect(),
        selectionRenderingDisabled = selectionRenderingDisabled(),
        isSelectionMoving = isSelectionMoving(),
        isSelectionResizing = isSelectionResizing(),
        hasSelectedObjects = hasSelectedObjects,
        hasActiveObject = hasActiveObject,
        hasActiveOrSelectedObjects = hasActiveOrSelectedObjects,
        isTextEditing = isTextEditing,
        isEquationEditing = isEquationEditing,
        isSplitScreenDrawActive = isSplitScreenDrawActive,
        shouldShowSubtitles = shouldShowSubtitles
    )
