/*
 * Reports the limit of a fixed type as reached on every check. It ignores the limits passed in and
 * calls the listener synchronously, before check returns.
 */
package com.evnenor.freemiumLimits.limitsCheckCommands;

import com.evnenor.freemiumLimits.LimitStatus;
import com.evnenor.freemiumLimits.limits.ILimitCheckListener;
import com.evnenor.freemiumLimits.limits.LimitType;
import com.evnenor.freemiumLimits.limits.Limits;

public class AlwaysBlockedCommand implements ILimitCheckCommand {

    public final LimitType limitType;

    public AlwaysBlockedCommand(LimitType limitType) {
        this.limitType = limitType;
    }

    @Override
    public void check(Limits limits, ILimitCheckListener listener) {
        // True is the same flag that the other commands set when a limit is exceeded.
        var limitStatus = new LimitStatus(limitType, true);
        listener.onLimitChecked(limitStatus);
    }
}
