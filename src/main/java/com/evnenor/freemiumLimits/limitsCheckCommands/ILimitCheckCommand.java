/*
 * Common contract for limit checks, which deliver their result through the listener instead of
 * returning it.
 */
package com.evnenor.freemiumLimits.limitsCheckCommands;

import com.evnenor.freemiumLimits.limits.ILimitCheckListener;
import com.evnenor.freemiumLimits.limits.Limits;

public interface ILimitCheckCommand {
    void check(Limits limits, ILimitCheckListener listener);
}
