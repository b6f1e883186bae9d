/*
 * Offers a stable ITrackEditor that forwards every call to the track editor of the project the
 * holder has at that moment. The project is looked up on each call, so calls follow project swaps.
 * Without a project or editor, commands do nothing and Boolean queries return false. The store is
 * a ProjectHolderStoreInjected, given the API default and a lambda that yields the current
 * editor's store, or null when there is none.
 */
package com.weltaren.whiteboard.sdk.source.recording.editor

import com.weltaren.whiteboard.sdk.api.common.Range
import com.weltaren.whiteboard.sdk.api.recording.editor.ITrackEditor
import com.weltaren.whiteboard.sdk.api.recording.editor.SubtrackSelection
import com.weltaren.whiteboard.sdk.source.common.store.ProjectHolderStoreInjected
import com.weltaren.whiteboard.sdk.source.sdk.IProjectHolder
import com.weltaren.whiteboard.sdk.source.wrappers.TimeRate

import kotlinx.coroutines.flow.StateFlow

class TrackEditorInjected(
    internal val projectHolder: IProjectHolder
) : ITrackEditor {

    /**
     * The default state is passed in next to the lookup lambda, which yields null whenever the
     * project or its editor is missing.
     */
    override val store: StateFlow<ITrackEditor.State> = ProjectHolderStoreInjected(
        default = ITrackEditor.State.default,
        projectHolder = projectHolder,
        getStore = { currentEditor()?.store }
    )

    /**
     * The editor is looked up fresh on every call rather than cached, so the editor of a replaced
     * project is not used after the swap.
     */
    private fun currentEditor(): ITrackEditor? =
        projectHolder.project?.trackEditor

    /**
     * The false fallback means callers cannot tell a missing editor apart from an editor that
     * answered no.
     */
    override fun canSpeedUp(frameRange: Range<Int>, rate: TimeRate): Boolean =
        currentEditor()?.canSpeedUp(frameRange, rate) ?: false

    override fun deleteIn(frameRange: Range<Int>, shouldCompressTime: Boolean): Boolean =
        currentEditor()?.deleteIn(frameRange, shouldCompressTime) ?: false

    override fun deleteSubtrack(): Boolean =
        currentEditor()?.deleteSubtrack() ?: false

    override fun deleteToTheEnd(): Boolean =
        currentEditor()?.deleteToTheEnd() ?: false

    override fun endEditorSeeking() {
        currentEditor()?.endEditorSeeking()
    }

    override fun fadeInSubtracks(frameIndex: Int): Boolean =
        currentEditor()?.fadeInSubtracks(frameIndex) ?: false

    /**
     * Setters are dropped when no editor exists, so values set before a project is loaded are not
     * kept.
     */
    override fun setEditorFrameLocation(frame: Int) {
        currentEditor()?.setEditorFrameLocation(frame)
    }

    override fun setEditorScale(scale: Double) {
        currentEditor()?.setEditorScale(scale)
    }

    override fun setEditorSelectedSubtrack(editorSelectedSubtrack: SubtrackSelection?) {
        currentEditor()?.setEditorSelectedSubtrack(editorSelectedSubtrack)
    }

    override fun setIsAudioTrackLocked(audioTrackLocked: Boolean) {
        currentEditor()?.setIsAudioTrackLocked(audioTrackLocked)
    }

    override fun setIsCanvasTrackLocked(canvasTrackLocked: Boolean) {
        currentEditor()?.setIsCanvasTrackLocked(canvasTrackLocked)
    }

    override fun setUpdateEditorTracksOnChange(shouldUpdate: Boolean) {
        currentEditor()?.setUpdateEditorTracksOnChange(shouldUpdate)
    }

    override fun smooth(frameRange: Range<Int>): Boolean =
        currentEditor()?.smooth(frameRange) ?: false

    override fun speedUp(frameRange: Range<Int>, rate: TimeRate) {
        currentEditor()?.speedUp(frameRange, rate)
    }

    override fun splitSubtrack(frameIndex: Int): Boolean =
        currentEditor()?.splitSubtrack(frameIndex) ?: false

    override fun splitSubtracks(frameIndex: Int): Boolean =
        currentEditor()?.splitSubtracks(frameIndex) ?: false

    override fun startEditorSeeking() {
        currentEditor()?.startEditorSeeking()
    }

    override fun switchAudioZPositionsAt(frame: Int, subtrackIdToLift: String?) {
        currentEditor()?.switchAudioZPositionsAt(frame, subtrackIdToLift)
    }

    override fun switchCanvasZPositionsAt(frame: Int, subtrackIdToLift: String?) {
        currentEditor()?.switchCanvasZPositionsAt(frame, subtrackIdToLift)
    }

    override fun switchZPositionsAt(frame: Int) {
        currentEditor()?.switchZPositionsAt(frame)
    }

    override fun toggleEditorSelection() {
        currentEditor()?.toggleEditorSelection()
    }

    /**
     * Applies the current editor's pending track update. Without a project this does nothing.
     */
    override fun updateEditorTracksIfNeeded() {
        currentEditor()?.updateEditorTracksIfNeeded()
    }
}
