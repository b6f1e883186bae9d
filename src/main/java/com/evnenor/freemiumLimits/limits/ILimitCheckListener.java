/*
 * Receives the LimitStatus that Limiter produces for one limit check.
 */
package com.evnenor.freemiumLimits.limits;

import com.evnenor.freemiumLimits.LimitStatus;

public interface ILimitCheckListener {
    void onLimitChecked(LimitStatus status);
}
