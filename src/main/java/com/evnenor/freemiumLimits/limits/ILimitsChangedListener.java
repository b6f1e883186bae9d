/*
 * Called by Limiter with fetched limits that differ from the previous ones.
 */
package com.evnenor.freemiumLimits.limits;

public interface ILimitsChangedListener {

    void onLimitsChanged(Limits limits);

}
