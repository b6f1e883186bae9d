package com.evnenor.freemiumLimits.limitsCheckCommands;

import com.evnenor.freemiumLimits.LimitStatus;
import com.evnenor.freemiumLimits.limits.ILimitCheckListener;
import com.evnenor.freemiumLimits.limits.LimitType;
import com.evnenor.freemiumLimits.limits.Limits;

/** Command to check if the cloud storage limit is reached.
 * The limit counts as reached when the status code is 402 (Payment Required).
 */
public class CloudStorageLimitCheckCommand implements ILimitCheckCommand{

    public final int statusCode;

    /**
     * The check only compares this HTTP status code; it does no network call of its own.
     */
    public CloudStorageLimitCheckCommand(int statusCode) {
        this.statusCode = statusCode;
    }

    @Override
    public void check(Limits limits, ILimitCheckListener listener) {
        // Any code other than 402 reports the limit as not reached.
        listener.onLimitChecked(new LimitStatus(LimitType.CloudStorage, statusCode == 402));
    }

}
