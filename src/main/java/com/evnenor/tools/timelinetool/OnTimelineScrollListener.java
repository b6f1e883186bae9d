package com.evnenor.tools.timelinetool;

/**
 * All three callbacks report time in whole seconds, so sub-second positions are truncated by the
 * caller.
 */
public interface OnTimelineScrollListener
{
    /**
     * Triggered when scrolling stops.
     *
     * @param timeInSeconds Time in seconds at which scrolling ends.
     */
    void onScrollStop(long timeInSeconds);

    /**
     * Triggered when scrolling starts.
     *
     * @param timeInSeconds Time in seconds at which scrolling starts.
     */
    void onScrollStart(long timeInSeconds);

    /**
     * Triggered when scrolls to some position.
     *
     * @param timeInSeconds Time in seconds of that position.
     */
    void onScrollPosition(long timeInSeconds);
}
