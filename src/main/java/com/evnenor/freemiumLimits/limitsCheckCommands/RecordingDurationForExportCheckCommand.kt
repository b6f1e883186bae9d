/*
 * Compares a requested recording duration with the plan's recording limit and reports the export
 * status to the listener in one synchronous call.
 */
package com.evnenor.freemiumLimits.limitsCheckCommands

import com.evnenor.freemiumLimits.LimitStatus
import com.evnenor.freemiumLimits.limits.ILimitCheckListener
import com.evnenor.freemiumLimits.limits.LimitType
import com.evnenor.freemiumLimits.limits.Limits

class RecordingDurationForExportCheckCommand(val durationMillis: Int) : ILimitCheckCommand{
    override fun check(limits: Limits, listener: ILimitCheckListener) {
        val currentDurationMillis = limits.recordingDurationMillis
        // a missing limit counts as exceeded as well
        val isCountExceeded = currentDurationMillis == null || durationMillis > currentDurationMillis
        // Example: durationMillis 90000 against a 60000 limit reports exceeded, while exactly
        // 60000 does not, because the comparison is strict.
        listener.onLimitChecked(LimitStatus(LimitType.RecordingExport, isCountExceeded))
    }
}
