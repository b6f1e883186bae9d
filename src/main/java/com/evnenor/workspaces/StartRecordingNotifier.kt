package com.evnenor.workspaces

import com.evnenor.analytics.AnalyticsUtility
import com.weltaren.whiteboard.sdk.source.wrappers.RecordingMode
import kotlinx.coroutines.launch

fun ControlBarController.startRecordingAndNotify() {
    launch {
        // Analytics fires only after startRecording returns; mute state is read afterwards, not
        // before.
        recording.startRecording()
        AnalyticsUtility.getInstance().notifyRecordingStarted(
            RecordingMode.Overwrite,
            !recording.store.value.isMuted,
        )
    }
}
