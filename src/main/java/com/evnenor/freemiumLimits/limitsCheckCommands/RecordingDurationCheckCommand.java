/*
 * Compares a recording duration against the recording limit and reports whether the limit is
 * reached.
 */
package com.evnenor.freemiumLimits.limitsCheckCommands;

import com.evnenor.freemiumLimits.LimitStatus;
import com.evnenor.freemiumLimits.limits.ILimitCheckListener;
import com.evnenor.freemiumLimits.limits.LimitType;
import com.evnenor.freemiumLimits.limits.Limits;

public class RecordingDurationCheckCommand implements ILimitCheckCommand{

    public final int durationSeconds;

    public RecordingDurationCheckCommand(int durationSeconds) {
        this.durationSeconds = durationSeconds;
    }

    @Override
    public void check(Limits limits, ILimitCheckListener listener) {
        // A null limit reports reached, and so does a duration equal to the limit value: 30
        // against 30 is reached, while 29 is not.
        listener.onLimitChecked(new LimitStatus(LimitType.RecordingExport, limits.getRecordingDurationMillis() == null || durationSeconds >= limits.getRecordingDurationMillis()));
    }
}
