/*
 * Launches the rate change on the activity's lifecycle scope, so it can complete after this
 * returns.
 */
package com.evnenor.workspaces

import com.weltaren.whiteboard.sdk.source.wrappers.TimeRate
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

fun ControlBarController.setRecordingRate(timeRate: TimeRate) {
    activity.lifecycleScope.launch {
        recording.setRate(timeRate)
    }
}
