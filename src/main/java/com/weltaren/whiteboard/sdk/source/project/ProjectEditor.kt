/*
 * Adapts a native editor binding to the IProjectEditor API. Most calls pass straight through,
 * while a few convert arguments (Rect, Color, string lists) into wrapper types, or convert results
 * into API metadata, absolute Files and ErrorMessage values. The binding is held through a
 * Property delegate that receives this editor as its owner, and delete() forwards to the internal
 * DeletableComposite. A state flow seeded from the binding's state at construction is handed to a
 * ProjectEditorStateReducer, which is subscribed to notifications during init.
 */
package com.weltaren.whiteboard.sdk.source.project

import com.weltaren.whiteboard.sdk.api.common.Color
import com.weltaren.whiteboard.sdk.api.common.ErrorMessage
import com.weltaren.whiteboard.sdk.api.common.IExpected
import com.weltaren.whiteboard.sdk.api.common.Rect
import com.weltaren.whiteboard.sdk.api.notifications.INotifications
import com.weltaren.whiteboard.sdk.api.project.editor.DrawingMetadata
import com.weltaren.whiteboard.sdk.api.project.editor.IProjectEditor
import com.weltaren.whiteboard.sdk.api.project.editor.ShapeMetadata
import com.weltaren.whiteboard.sdk.source.common.async.await
import com.weltaren.whiteboard.sdk.source.common.error.toAPI
import com.weltaren.whiteboard.sdk.source.common.expected.toExpected
import com.weltaren.whiteboard.sdk.source.common.toWrapperRect
import com.weltaren.whiteboard.sdk.source.common.toWrapperColor
import com.weltaren.whiteboard.sdk.source.memmanage.DeletableComposite
import com.weltaren.whiteboard.sdk.source.memmanage.IDeletableComposite
import com.weltaren.whiteboard.sdk.source.memmanage.Property
import com.weltaren.whiteboard.sdk.source.wrappers.ArcDrawingMode
import com.weltaren.whiteboard.sdk.source.wrappers.ErrorCode
import com.weltaren.whiteboard.sdk.source.wrappers.ProjectEditionMode
import com.weltaren.whiteboard.sdk.source.wrappers.ProjectEditionTool
import com.weltaren.whiteboard.sdk.source.wrappers.StringList
import com.weltaren.whiteboard.sdk.source.wrappers.TranscriptionScale
import com.weltaren.whiteboard.sdk.source.wrappers.ProjectEditor as EditorBinding

import java.io.File

import kotlinx.coroutines.flow.MutableStateFlow

class ProjectEditor(
    editorBinding: EditorBinding,
    notifications: INotifications
) : IProjectEditor, IDeletableComposite {

    private val composite = DeletableComposite()
    /**
     * Passing this as owner links the binding holder to this editor's composite. It is declared
     * before store because store's initializer reads editor.state, and Kotlin runs property
     * initializers in declaration order; with the two swapped, the delegate would not exist yet
     * when store is built.
     */
    private val editor: EditorBinding by Property(editorBinding, this)

    /**
     * Reads the binding's state once, at construction, and nothing in this class re-reads it
     * later. Later values depend on the reducer built in init.
     */
    override val store = MutableStateFlow(editor.state)

    init {
        // Runs after store and editor are initialized, because an init block follows the property
        // initializers declared above it. No reference to the reducer is kept in a field here.
        ProjectEditorStateReducer(
            store = store,
            editor = editor,
        ).apply {
            subscribeToNotifications(
                notifications = notifications,
            )
        }
    }

    override fun addProperty(prop: Property<*>) {
        composite.addProperty(prop)
    }

    /**
     * Forwards to the composite that collects the Property holders passed in through addProperty.
     */
    override fun delete() {
        composite.delete()
    }

    override fun activate(uniqueId: String) { editor.activateObject(uniqueId) }

    override fun deselect(uniqueIds: String) { editor.deselect(uniqueIds) }

    override fun deselectAll() { editor.deselectAll() }

    /**
     * Returns null when the binding has no drawing metadata for the id; otherwise converts the
     * binding object into the API DrawingMetadata.
     */
    override fun getDrawingMetadataFor(uniqueId: String): DrawingMetadata? {
        return editor.getDrawingMetadataFor(uniqueId)?.let {
            it.toDrawingMetadata()
        }
    }

    override fun getShapeMetadataFor(uniqueId: String): ShapeMetadata? {
        return editor.getShapeMetadataFor(uniqueId)?.let {
            it.convertShapeMetadata()
        }
    }

    override fun redo() = editor.redo()

    override fun resetUndoAndRedoStack() = editor.resetUndoAndRedoStack()

    /**
     * Copies the Kotlin list into a StringList wrapper, because the binding takes that type.
     */
    override fun select(uniqueIds: List<String>, shouldClearCurrentSelection: Boolean) { editor.select(
        StringList(uniqueIds),
        shouldClearCurrentSelection,
    ) }
    override fun selectAll(shouldIncludeBackgroundObjects: Boolean) { editor.selectAll(
        shouldIncludeBackgroundObjects
    ) }

    override fun selectIn(selectionRect: Rect, shouldClearCurrentSelection: Boolean) {
        editor.selectIn(selectionRect.toWrapperRect(), shouldClearCurrentSelection)
    }

    /**
     * Suspends until the binding's asynchronous result arrives. A success path string becomes an
     * absolute File, so a relative path such as clip.png resolves against the process working
     * directory. An ErrorCode is mapped to the API ErrorMessage through toAPI.
     */
    override suspend fun selectionClipboardData(): IExpected<File, ErrorMessage> {
        return editor.selectionClipboardData().await().toExpected(
            onSuccess = {
                File(it).absoluteFile
            },
            onError = ErrorCode::toAPI
        )
    }

    /**
     * Uses the same success and error mapping as selectionClipboardData, but the binding returns
     * its result synchronously, so nothing suspends.
     */
    override fun selectionScreenshot(): IExpected<File, ErrorMessage> {
        return editor.selectionScreenshot().toExpected(
            onSuccess = {
                File(it).absoluteFile
            },
            onError = ErrorCode::toAPI
        )
    }

    override fun setDrawingInstrumentAngle(
        uniqueId: String,
        angleTag: String,
        angle: Float
    ): Boolean {
        return editor.setDrawingInstrumentAngle(uniqueId, angleTag, angle)
    }

    override fun setDrawingInstrumentArcMode(
        uniqueId: String,
        arcModeTag: String,
        arcMode: ArcDrawingMode
    ): Boolean {
        return editor.setDrawingInstrumentArcMode(uniqueId, arcModeTag, arcMode)
    }

    override fun setDrawingInstrumentColor(
        uniqueId: String,
        colorTag: String,
        color: Color?
    ): Boolean {
        // A null color is forwarded as null rather than converted, and the Boolean result comes
        // straight from the binding.
        return editor.setDrawingInstrumentColor(uniqueId, colorTag, color?.toWrapperColor())
    }

    override fun setMode(
        mode: ProjectEditionMode,
    ) = editor.setMode(mode)

    override fun setShouldShowSubtitles(shouldShow: Boolean) {
        editor.setShouldShowSubtitles(shouldShow)
    }

    override fun setTool(
        tool: ProjectEditionTool,
    ) = editor.setTool(tool)

    override fun setTranscriptionScale(transcriptionScale: TranscriptionScale) {
        editor.setTranscriptionScale(transcriptionScale)
    }

    override fun setYouTubeFormat(youtubeFormat: String) {
        editor.setYouTubeFormat(youtubeFormat)
    }

    override fun undo() = editor.undo()
}
