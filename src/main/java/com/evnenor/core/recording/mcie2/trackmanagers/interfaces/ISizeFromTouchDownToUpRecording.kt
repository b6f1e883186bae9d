package com.evnenor.core.recording.mcie2.trackmanagers.interfaces

/**
 * Covers a size recording that runs from touch down to touch up.
 */
interface ISizeFromTouchDownToUpRecording {

    fun startRecording()

    fun stopRecording()

    /**
     * Ends the recording without keeping it, unlike stopRecording.
     */
    fun cancelRecording()

    /**
     * Records the size the puppet has now, as a recording started and stopped at once (a resize
     * that arrives as one operation rather than as touches).
     */
    fun recordSize() {
        startRecording()
        stopRecording()
    }
}
