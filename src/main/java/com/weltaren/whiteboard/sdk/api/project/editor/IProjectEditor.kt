/*
 * Declares the contract for a project editor. Callers observe its condition through a StateFlow of
 * immutable State snapshots and drive it with commands for selection, activation, undo and redo,
 * mode, tool, subtitles, transcription scale and drawing-instrument settings. Most commands return
 * Unit or a Boolean, so any broader change they make can only be seen through store. State.default
 * is a neutral snapshot with nothing selected and no mode or tool.
 */
package com.weltaren.whiteboard.sdk.api.project.editor

import com.weltaren.whiteboard.sdk.api.common.Color
import com.weltaren.whiteboard.sdk.api.common.ErrorMessage
import com.weltaren.whiteboard.sdk.api.common.IExpected
import com.weltaren.whiteboard.sdk.api.common.Rect
import com.weltaren.whiteboard.sdk.source.wrappers.ArcDrawingMode
import com.weltaren.whiteboard.sdk.source.wrappers.ProjectEditionMode
import com.weltaren.whiteboard.sdk.source.wrappers.ProjectEditionTool
import com.weltaren.whiteboard.sdk.source.wrappers.TranscriptionScale

import java.io.File

import kotlinx.coroutines.flow.StateFlow

interface IProjectEditor {
    /**
     * Being a data class, State compares all twenty fields in equals. StateFlow skips a new value
     * equal to its current one, so collectors are notified only when at least one field differs.
     */
    data class State(
        val canUndo: Boolean,
        val canRedo: Boolean,
        val isSuspended: Boolean,
        val isReadonly: Boolean,
        val isCameraFollowingZoom: Boolean,
        val mode: ProjectEditionMode,
        val tool: ProjectEditionTool,
        val activeObject: ObjectMetadata?,
        val selectedObjects: List<ObjectMetadata>?,
        val selectionBoundingRect: Rect?,
        val selectionRenderingDisabled: Boolean,
        val isSelectionMoving: Boolean,
        val isSelectionResizing: Boolean,
        val hasSelectedObjects: Boolean,
        val hasActiveObject: Boolean,
        val hasActiveOrSelectedObjects: Boolean,
        val isTextEditing: Boolean,
        val isEquationEditing: Boolean,
        val isSplitScreenDrawActive: Boolean,
        val shouldShowSubtitles: Boolean
    ) {
        companion object {
            /**
             * Baseline snapshot: every Boolean is false, mode and tool are None, and activeObject,
             * selectedObjects and selectionBoundingRect are null.
             */
            val default = State(
                canUndo = false,
                canRedo = false,
                isSuspended = false,
                isReadonly = false,
                isCameraFollowingZoom = false,
                mode = ProjectEditionMode.None,
                tool = ProjectEditionTool.None,
                activeObject = null,
                selectedObjects = null,
                selectionBoundingRect = null,
                selectionRenderingDisabled = false,
                isSelectionMoving = false,
                isSelectionResizing = false,
                hasSelectedObjects = false,
                hasActiveObject = false,
                hasActiveOrSelectedObjects = false,
                isTextEditing = false,
                isEquationEditing = false,
                isSplitScreenDrawActive = false,
                shouldShowSubtitles = false
            )
        }
    }

    /**
     * A StateFlow always holds a current value, so a new collector receives the latest State at
     * once and then each distinct later one.
     */
    val store: StateFlow<State>

    /**
     * This call suspends, so it can only be made from a coroutine or another suspend function.
     * selectionScreenshot has the same result type but is an ordinary call.
     */
    suspend fun selectionClipboardData(): IExpected<File, ErrorMessage>
    fun selectionScreenshot(): IExpected<File, ErrorMessage>

    fun activate(uniqueId: String)
    fun deselect(uniqueIds: String)
    fun getDrawingMetadataFor(uniqueId: String): DrawingMetadata?
    fun getShapeMetadataFor(uniqueId: String): ShapeMetadata?
    fun redo()
    fun resetUndoAndRedoStack()
    fun select(uniqueIds: List<String>, shouldClearCurrentSelection: Boolean)
    fun selectAll(shouldIncludeBackgroundObjects: Boolean)
    fun selectIn(selectionRect: Rect, shouldClearCurrentSelection: Boolean)
    /**
     * The three setDrawingInstrument methods address an object by uniqueId and a setting by a
     * string tag, and each returns a Boolean. setDrawingInstrumentColor also accepts a null color.
     */
    fun setDrawingInstrumentAngle(uniqueId: String, angleTag: String, angle: Float): Boolean
    fun setDrawingInstrumentArcMode(uniqueId: String, arcModeTag: String, arcMode: ArcDrawingMode): Boolean
    fun setDrawingInstrumentColor(uniqueId: String, colorTag: String, color: Color?): Boolean
    fun setMode(mode: ProjectEditionMode)
    fun setShouldShowSubtitles(shouldShow: Boolean)
    fun setTool(tool: ProjectEditionTool)
    fun setTranscriptionScale(transcriptionScale: TranscriptionScale)
    fun setYouTubeFormat(youtubeFormat: String)
    fun undo()
    fun deselectAll()
}
