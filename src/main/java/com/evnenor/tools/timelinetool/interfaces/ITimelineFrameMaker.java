package com.evnenor.tools.timelinetool.interfaces;

/**
 * Receives a frame value through getActualFrame; the method returns nothing.
 */
public interface ITimelineFrameMaker {
    public abstract void getActualFrame (long value);

}
