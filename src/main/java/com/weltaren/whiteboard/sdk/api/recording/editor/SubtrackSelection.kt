package com.weltaren.whiteboard.sdk.api.recording.editor

import com.weltaren.whiteboard.sdk.api.recording.Subtrack

/**
 * Snapshot of a selected subtrack with flags for which actions apply to it. The flags are fixed
 * when the selection is made, so they may go stale until a new selection is published.
 */
data class SubtrackSelection(
    /// The selected subtrack.
    val subtrack: Subtrack,
    /// Indicates whether the subtrack can be deleted.
    val canDelete: Boolean,
    /// Indicates whether the subtrack can be split.
    val canSplit: Boolean,
    /// Indicates whether the audio can be faded in.
    val canFadeAudioIn: Boolean,
    /// Indicates whether the subtrack overlaps the current frame location.
    val overlapsCurrentFrame: Boolean,
)
