/*
 * Callback that Limiter calls through a weak reference when license status changes.
 */
package com.evnenor.freemiumLimits.limits;

public interface ILimitActivationStatusListener {
    void onActivationStatusChanged();
}
