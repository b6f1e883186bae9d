package com.weltaren.whiteboard.sdk.api.recording.editor

import com.weltaren.whiteboard.sdk.api.common.Range
import com.weltaren.whiteboard.sdk.api.recording.Subtrack
import com.weltaren.whiteboard.sdk.source.wrappers.TimeRate

import kotlinx.coroutines.flow.StateFlow

/**
 * Editor for a recording's tracks. It helps implement a video editor that modifies the video tracks
 * to trim, speed up, or compress the video.
 */
interface ITrackEditor {
    /// The current editor state.
    val store: StateFlow<State>

    /**
     * Reorders the z-positions of subtracks at the given frame. Only the interface is declared
     * here, so which tracks are affected depends on the implementation.
     */
    fun switchZPositionsAt(frame: Int)

    /**
     * Reorders canvas subtracks at the given frame. With a null subtrackIdToLift no particular
     * subtrack is named to lift, and the implementation decides the order.
     */
    fun switchCanvasZPositionsAt(frame: Int, subtrackIdToLift: String? = null)

    /**
     * Reorders audio subtracks at the given frame. Like the canvas variant, subtrackIdToLift is
     * optional and null names no subtrack.
     */
    fun switchAudioZPositionsAt(frame: Int, subtrackIdToLift: String? = null)

    /// Returns true if the subtrack was deleted.
    fun deleteSubtrack(): Boolean

    /// Deletes the content in the given frame range, compressing the time if [shouldCompressTime] is set.
    /// Returns true if anything was deleted.
    fun deleteIn(frameRange: Range<Int>, shouldCompressTime: Boolean): Boolean

    /// Speeds up the content in the given frame range by [rate].
    fun speedUp(frameRange: Range<Int>, rate: TimeRate)

    /// Smooths the content in the given frame range. Returns true if it succeeded.
    fun smooth(frameRange: Range<Int>): Boolean

    /// Fades in the subtracks at the given frame. Returns true if it succeeded.
    fun fadeInSubtracks(frameIndex: Int): Boolean

    /// Splits the selected subtrack at the given frame.
    /// Returns true if succeeded.
    fun splitSubtrack(frameIndex: Int): Boolean

    /// Splits the subtracks at the given frame.
    /// Returns true if splitting succeeded.
    fun splitSubtracks(frameIndex: Int): Boolean

    /// Delete content to the end of the recording. Returns true if any edit occurred.
    fun deleteToTheEnd(): Boolean

    /// Updates the editor tracks and the editor state if needed.
    fun updateEditorTracksIfNeeded()

    /// Call this whenever you start seeking.
    fun startEditorSeeking()

    /// Call this whenever you stop seeking.
    fun endEditorSeeking()

    /// Selects a subtrack; null clears the selection.
    fun setEditorSelectedSubtrack(editorSelectedSubtrack: SubtrackSelection?)

    /// Marks the audio track as locked for selection.
    fun setIsAudioTrackLocked(audioTrackLocked: Boolean)

    /// Marks the canvas track as locked for selection.
    fun setIsCanvasTrackLocked(canvasTrackLocked: Boolean)

    /// Moves the editor to the given frame.
    fun setEditorFrameLocation(frame: Int)

    /// Toggles the range selection in the current editor track.
    fun toggleEditorSelection()

    /// Sets the zoom scale of the editor.
    fun setEditorScale(scale: Double)

    /// Sets whether the editor tracks are updated on every change.
    fun setUpdateEditorTracksOnChange(shouldUpdate: Boolean)

    /// Returns true if the given frame range can be sped up by [rate].
    fun canSpeedUp(frameRange: Range<Int>, rate: TimeRate = TimeRate.Rate1): Boolean

    /**
     * Immutable snapshot published through store. Every change produces a new instance, so
     * collectors compare whole values, and equal snapshots carry no change.
     */
    data class State(
        /// Indicates whether the editor has a valid track selected for editing.
        val canEdit: Boolean,
        /// If true, the editor tracks need to be updated.
        val needsUpdate: Boolean,
        /// Indicates when the canvas track is locked for selection.
        val isCanvasTrackLocked: Boolean,
        /// Indicates when the audio track is locked for selection.
        val isAudioTrackLocked: Boolean,
        val canDeleteToTheEnd: Boolean,
        /// Indicates whether subtracks can be split.
        val canSplitSubtracks: Boolean,
        /// Indicates whether subtracks can be faded in.
        val canFadeInSubtracks: Boolean,
        val canvasSubtracks: List<Subtrack>,
        val audioSubtracks: List<Subtrack>,
        val rateMarkers: List<RateMarker>,
        /// Whether the editor tracks are updated on every change.
        val updateEditorTracksOnChange: Boolean,
        /// The zoom scale of the editor.
        val editorScale: Double,
        /// The frame location in the editor.
        val editorFrameLocation: Int,
        /// Set when a selection range is active.
        val editorSelectedRange: FrameRangeSelection?,
        /// Set when a subtrack is selected.
        val editorSelectedSubtrack: SubtrackSelection?,
    ) {
        /**
         * Holds the starting values an implementation can publish before any track is loaded.
         */
        companion object {
            /// Initial value of editorScale.
            const val DEFAULT_EDITOR_SCALE = 0.6
            /**
             * Starts with nothing editable, nothing selected, empty subtrack and marker lists,
             * frame 0 and the default scale. Every can-flag is false, so editing controls bound to
             * this state start disabled.
             */
            val default = State(
                canEdit = false,
                needsUpdate = false,
                isCanvasTrackLocked = false,
                isAudioTrackLocked = false,
                canDeleteToTheEnd = false,
                canSplitSubtracks = false,
                canFadeInSubtracks = false,
                canvasSubtracks = emptyList(),
                audioSubtracks = emptyList(),
                rateMarkers = emptyList(),
                updateEditorTracksOnChange = false,
                editorScale = DEFAULT_EDITOR_SCALE,
                editorFrameLocation = 0,
                editorSelectedRange = null,
                editorSelectedSubtrack = null,
            )
        }
    }
}
