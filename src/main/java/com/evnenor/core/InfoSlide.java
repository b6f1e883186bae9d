package com.evnenor.core;

import com.evnenor.core.interfaces.ISlide;

/**
 * Service class to read some properties of any ISlide.
 */
public class InfoSlide
{
    public final ISlide slide;

    public InfoSlide(ISlide slide)
    {
        this.slide = slide;
    }

    /**
     * Duration of the slide's timeline range.
     */
    public long getDuration()
    {
        return slide.getTime().getTimeRange().getDuration();
    }
}
