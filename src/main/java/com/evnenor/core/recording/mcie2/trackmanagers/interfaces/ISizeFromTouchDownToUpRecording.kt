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
}
