package com.evnenor.gui.activities

import d4.TipTracker
import com.evnenor.core.activities.MainActivity
import com.evnenor.core.recording.enums.MCCRecordingMode
import com.evnenor.gui.events.IOnTwoStateDecisionListener
import com.evnenor.utility.EEUtility

internal class TwoStateDecisionHandler(
    private val activity: MainActivity,
) : IOnTwoStateDecisionListener {
    /**
     * Confirm starts recording over the existing tracks and reports overwrite mode, with audio
     * unless audio recording is turned off.
     */
    override fun onFirstOption() {
        activity.beginRecording()
        TipTracker.onRecordingStarted(
            MCCRecordingMode.Overwrite,
            EEUtility.shouldRecordAudio(),
        )
    }

    override fun onSecondOption() = Unit
}
