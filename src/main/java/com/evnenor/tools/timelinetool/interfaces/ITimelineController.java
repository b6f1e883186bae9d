/*
 * Declares the timeline control calls: refreshing, setting the duration as an int, and adding or
 * removing scroll listeners.
 */
package com.evnenor.tools.timelinetool.interfaces;

import com.evnenor.tools.timelinetool.OnTimelineScrollListener;

/**
 * Interface to control and access the timeline
 */
public interface ITimelineController
{
    void updateTimeline();
    void setTimelineDuration(int duration);

    void addScrollListener(OnTimelineScrollListener scrolledl);
    void removeScrollListener(OnTimelineScrollListener scrolledl);
}
