package com.evnenor.gui.activities

import com.evnenor.analytics.AnalyticsUtility
import com.evnenor.core.activities.MainActivity
import com.evnenor.core.recording.enums.MCCRecordingMode
import com.evnenor.gui.events.IOnTwoStateDecisionListener
import com.evnenor.utility.EEUtility

internal class TwoStateDecisionHandler(
    private val activity: MainActivity,
) : IOnTwoStateDecisionListener {
    /**
     * Confirm overwrites the recording and logs overwrite mode, flagged as non-tablet when the
     * device is not a tablet.
     */
    override fun onConfirm() {
        activity.overwriteRecording()
        AnalyticsUtility.trackRecordingMode(
            MCCRecordingMode.Overwrite,
            !EEUtility.isTablet(),
        )
    }

    override fun onDecline() = Unit
}
