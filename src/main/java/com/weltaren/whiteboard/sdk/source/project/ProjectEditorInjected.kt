/*
 * Forwards every IProjectEditor call to the editor of whatever project projectHolder holds at the
 * moment of the call, so callers can keep one instance while projects change. When there is no
 * project, calls degrade instead of failing: commands do nothing, metadata lookups return null,
 * Boolean setters return false, and the two file-producing calls return an ExpectedError. The
 * store is a ProjectHolderStoreInjected built from a default state and a lambda that reads the
 * current editor's store.
 */
package com.weltaren.whiteboard.sdk.source.project

import com.weltaren.whiteboard.sdk.api.common.Color
import com.weltaren.whiteboard.sdk.api.common.ErrorMessage
import com.weltaren.whiteboard.sdk.api.common.IExpected
import com.weltaren.whiteboard.sdk.api.common.Rect
import com.weltaren.whiteboard.sdk.api.project.editor.DrawingMetadata
import com.weltaren.whiteboard.sdk.api.project.editor.IProjectEditor
import com.weltaren.whiteboard.sdk.api.project.editor.ShapeMetadata
import com.weltaren.whiteboard.sdk.source.common.store.ProjectHolderStoreInjected
import com.weltaren.whiteboard.sdk.source.sdk.IProjectHolder
import com.weltaren.whiteboard.sdk.source.wrappers.ArcDrawingMode
import com.weltaren.whiteboard.sdk.source.wrappers.ProjectEditionMode
import com.weltaren.whiteboard.sdk.source.wrappers.ProjectEditionTool
import com.weltaren.whiteboard.sdk.source.wrappers.TranscriptionScale

import java.io.File

import kotlinx.coroutines.flow.StateFlow

class ProjectEditorInjected(
    private val projectHolder: IProjectHolder,
) : IProjectEditor {

    /**
     * Falls back to IProjectEditor.State.default. getStore is a lambda rather than a captured
     * flow, so each time it is invoked it reads the holder's current project.
     */
    override val store: StateFlow<IProjectEditor.State> = ProjectHolderStoreInjected(
        default = IProjectEditor.State.default,
        projectHolder = projectHolder,
        getStore = { currentEditor()?.store },
    )

    /**
     * Looked up on every call rather than cached, so a project replaced in the holder is used from
     * the next call on. Returns null when the holder has no project.
     */
    private fun currentEditor(): IProjectEditor? {
        return projectHolder.project?.editor
    }

    override fun activate(uniqueId: String) {
        currentEditor()?.activate(uniqueId)
    }

    override fun deselect(uniqueIds: String) {
        currentEditor()?.deselect(uniqueIds)
    }

    override fun deselectAll() {
        currentEditor()?.deselectAll()
    }

    override fun getDrawingMetadataFor(uniqueId: String): DrawingMetadata? {
        return currentEditor()?.getDrawingMetadataFor(uniqueId)
    }

    override fun getShapeMetadataFor(uniqueId: String): ShapeMetadata? {
        return currentEditor()?.getShapeMetadataFor(uniqueId)
    }

    override fun redo() {
        currentEditor()?.redo()
    }

    override fun resetUndoAndRedoStack() {
        currentEditor()?.resetUndoAndRedoStack()
    }

    override fun select(uniqueIds: List<String>, shouldClearCurrentSelection: Boolean) {
        currentEditor()?.select(uniqueIds, shouldClearCurrentSelection)
    }

    override  fun selectAll(shouldIncludeBackgroundObjects: Boolean) {
        currentEditor()?.selectAll(shouldIncludeBackgroundObjects)
    }

    override fun selectIn(selectionRect: Rect, shouldClearCurrentSelection: Boolean) {
        currentEditor()?.selectIn(selectionRect, shouldClearCurrentSelection)
    }

    /**
     * The elvis branch covers only a missing editor; an error produced by an existing editor is
     * returned unchanged.
     */
    override suspend fun selectionClipboardData(): IExpected<File, ErrorMessage> {
        return currentEditor()?.selectionClipboardData()
            ?: IExpected.ExpectedError(ErrorMessage("Project editor is not available."))
    }

    override fun selectionScreenshot(): IExpected<File, ErrorMessage> {
        return currentEditor()?.selectionScreenshot()
            ?: IExpected.ExpectedError(ErrorMessage("Project editor is not available."))
    }

    override fun setDrawingInstrumentAngle(
        uniqueId: String,
        angleTag: String,
        angle: Float
    ): Boolean {
        // false covers both a call the editor rejects and a missing editor, so callers cannot tell
        // the two apart from the result alone.
        return currentEditor()?.setDrawingInstrumentAngle(uniqueId, angleTag, angle) ?: false
    }

    override fun setDrawingInstrumentArcMode(
        uniqueId: String,
        arcModeTag: String,
        arcMode: ArcDrawingMode
    ): Boolean {
        return currentEditor()?.setDrawingInstrumentArcMode(uniqueId, arcModeTag, arcMode) ?: false
    }

    override fun setDrawingInstrumentColor(
        uniqueId: String,
        colorTag: String,
        color: Color?
    ): Boolean {
        // The nullable color is passed through unchanged; any conversion is left to the editor it
        // forwards to.
        return currentEditor()?.setDrawingInstrumentColor(uniqueId, colorTag, color) ?: false
    }

    override fun setMode(mode: ProjectEditionMode) {
        currentEditor()?.setMode(mode)
    }

    override fun setShouldShowSubtitles(shouldShow: Boolean) {
        currentEditor()?.setShouldShowSubtitles(shouldShow)
    }

    override fun setTool(tool: ProjectEditionTool) {
        currentEditor()?.setTool(tool)
    }

    override fun setTranscriptionScale(transcriptionScale: TranscriptionScale) {
        currentEditor()?.setTranscriptionScale(transcriptionScale)
    }

    override fun setYouTubeFormat(youtubeFormat: String) {
        currentEditor()?.setYouTubeFormat(youtubeFormat)
    }

    /**
     * Like the other command methods, this does nothing when no editor is present.
     */
    override fun undo() {
        currentEditor()?.undo()
    }
}
