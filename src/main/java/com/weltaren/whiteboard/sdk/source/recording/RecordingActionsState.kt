package com.weltaren.whiteboard.sdk.source.recording

/**
 * Contains information about available actions for the recording interface.
 */
data class RecordingActionsState(
    val canStartRecording: Boolean,
    val canStopRecording: Boolean,
    val canPlay: Boolean,
    val canPause: Boolean,
    val canSeek: Boolean,
    val canSeekToStart: Boolean,
    val canSeekToEnd: Boolean,
    val canSetMode: Boolean,
    val canSetRate: Boolean,
) {

    /** True when at least one recording action is currently available. */
    fun hasActions(): Boolean = canStartRecording || canStopRecording || canPlay || canPause ||
        canSeek || canSeekToStart || canSeekToEnd || canSetMode || canSetRate

    /** The record button's action, starting or stopping a recording, is available. */
    fun canPerformPrimaryAction(): Boolean = canStartRecording || canStopRecording

    /** The play button's action, starting or pausing playback, is available. */
    fun canPerformSecondaryAction(): Boolean = canPlay || canPause

    companion object {
        /**
         * Baseline with every action disabled, usable before any recording is available; all nine
         * flags are false, so no control should be offered.
         */
        val EMPTY = RecordingActionsState(
            canStartRecording = false,
            canStopRecording = false,
            canPlay = false,
            canPause = false,
            canSeek = false,
            canSeekToStart = false,
            canSeekToEnd = false,
            canSetMode = false,
            canSetRate = false
        )
    }
}
