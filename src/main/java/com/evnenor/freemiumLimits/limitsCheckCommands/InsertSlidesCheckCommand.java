/*
 * Checks whether adding a number of slides to the current slides stays within the slides limit. It
 * reads the current count from the slides store at check time.
 */
package com.evnenor.freemiumLimits.limitsCheckCommands;

import com.evnenor.freemiumLimits.LimitStatus;
import com.evnenor.freemiumLimits.limits.ILimitCheckListener;
import com.evnenor.freemiumLimits.limits.LimitType;
import com.evnenor.freemiumLimits.limits.Limits;
import com.weltaren.whiteboard.sdk.api.slides.ISlides;

public class InsertSlidesCheckCommand implements ILimitCheckCommand {

    public final ISlides slides;
    public final int slideCount;

    public InsertSlidesCheckCommand(ISlides slides, int slideCount){
        this.slides = slides;
        this.slideCount = slideCount;
    }

    @Override
    public void check(Limits limits, ILimitCheckListener listener) {
        // A null limit allows any insert; with 3 slides present and a limit of 5, adding 2 is
        // allowed and adding 3 is not.
        boolean allowed = limits.getSlidesCount() == null || slides.getStore().getValue().getCount() + slideCount <= limits.getSlidesCount();
        // The allowed result is inverted because the status takes the exceeded flag.
        listener.onLimitChecked(new LimitStatus(LimitType.SlidesCount, !allowed));
    }
}
