/*
 * Checks whether a project with a given number of slides would go over the slides limit, and
 * reports the result synchronously.
 */
package com.evnenor.freemiumLimits.limitsCheckCommands;

import com.evnenor.freemiumLimits.LimitStatus;
import com.evnenor.freemiumLimits.limits.ILimitCheckListener;
import com.evnenor.freemiumLimits.limits.LimitType;
import com.evnenor.freemiumLimits.limits.Limits;

public class CreateMultiSlideProjectCheckCommand implements ILimitCheckCommand {


    public final int slideCount;

    public CreateMultiSlideProjectCheckCommand(int slideCount){
        this.slideCount = slideCount;
    }

    @Override
    public void check(Limits limits, ILimitCheckListener listener) {
        // The comparison is strictly greater: with a limit of 5, 5 slides pass and 6 are reported
        // as exceeded.
        listener.onLimitChecked(new LimitStatus(LimitType.SlidesCount, slideCount > limits.getSlidesCount()));
    }
}
