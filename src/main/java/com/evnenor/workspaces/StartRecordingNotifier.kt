/*
 * Starts recording in a coroutine on the activity's lifecycle scope, then notifies analytics.
 */
package com.evnenor.workspaces

import com.evnenor.analytics.AnalyticsUtility
import com.weltaren.whiteboard.sdk.source.wrappers.RecordingMode
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

fun ControlBarController.startRecordingAndNotify() {
    activity.lifecycleScope.launch {
        recording.startRecording()
        // Sent after startRecording returns, in Overwrite mode, with audio on unless the store
        // reads muted.
        AnalyticsUtility.getInstance().notifyRecordingStarted(
            RecordingMode.Overwrite,
            !recording.store.value.isMuted,
        )
    }
}
