/*
 * Pairs a limit type with whether the checked action is allowed. Both fields are final and public.
 * Limiter reports ineligible users as Invalid with false.
 */
package com.evnenor.freemiumLimits;

import com.evnenor.freemiumLimits.limits.LimitType;

public class LimitStatus {
    public final LimitType limitType;
    public final boolean allowed;

    public LimitStatus(LimitType limitType, boolean allowed) {
        this.limitType = limitType;
        this.allowed = allowed;
    }

    public LimitType getLimitType() {
        return limitType;
    }

    public boolean isAllowed() {
        return allowed;
    }
}
