package com.evnenor.tools.timelinetool.interfaces;

/**
 * Receives a frame value through makeFrame; the method returns nothing.
 */
public interface ITimelineFrameMaker {
    public abstract void makeFrame (long value);

}
