/*
 * Waits for the first limit status before exporting a video of a time range. When a non-null
 * status is not allowed, it prepares the activity's state, exports, and clears the recording
 * markers.
 */
package com.evnenor.gui.activities

import androidx.lifecycle.Observer
import com.evnenor.core.activities.MainActivity
import com.evnenor.core.recording.mcie2.tracktypes.MCTimeRange
import com.evnenor.freemiumLimits.LimitStatus

internal class ProjectExportObserver(
    private val activity: MainActivity,
    private val range: MCTimeRange,
    private val exportFlag: Boolean,
    private val canvasConfig: String?,
) :
    Observer<LimitStatus?> {
    override fun onChanged(value: LimitStatus?) {
        with(activity) {
            freemiumLimitsViewModel.limitStatus.removeObserver(this@ProjectExportObserver)
            if (value != null && !value.isAllowed) {
                // The zoom is reset and state changes are allowed before the export starts.
                // Afterward hasRecording becomes false and lastPauseTimestamp returns to 0.
                resetZoomState()
                allowStateChange(true, false)
                project.exportVideo(range, canvasConfig, exportFlag)
                hasRecording = false
                lastPauseTimestamp = 0
            }
        }
    }
}
