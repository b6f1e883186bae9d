package com.github.selvolia.lynx;

import com.github.selvolia.lynx.model.TraceLevel;

/**
 * What a LynxView shows: at most a number of traces, the ones that contain the filter text at the
 * filter level or above, in an optional text size, refreshed at most once per sampling period.
 */
public class LynxConfig implements Cloneable {

    private int maxNumberOfTracesToShow = 2500;
    private String filter = "";
    private TraceLevel filterTraceLevel = TraceLevel.VERBOSE;
    private Float textSizeInPx;
    private int samplingRate = 150;

    /** Sets the most traces the view keeps; older ones are dropped first. */
    public LynxConfig m(int maxNumberOfTracesToShow) {
        this.maxNumberOfTracesToShow = maxNumberOfTracesToShow;
        return this;
    }

    /** Sets the text size of the traces, in pixels. */
    public LynxConfig o(float textSizeInPx) {
        this.textSizeInPx = textSizeInPx;
        return this;
    }

    public int getMaxNumberOfTracesToShow() {
        return maxNumberOfTracesToShow;
    }

    public boolean hasTextSizeInPx() {
        return textSizeInPx != null;
    }

    public float getTextSizeInPx() {
        return textSizeInPx;
    }

    /** The filter text. */
    public String a() {
        return filter;
    }

    /** The lowest level shown. */
    public TraceLevel b() {
        return filterTraceLevel;
    }

    /** The shortest time between two updates of the view, in milliseconds. */
    public int g() {
        return samplingRate;
    }

    /** True when traces are filtered by text or by level. */
    public boolean i() {
        return (filter != null && !filter.isEmpty()) || filterTraceLevel != TraceLevel.VERBOSE;
    }

    @Override
    public Object clone() {
        LynxConfig copy = new LynxConfig();
        copy.maxNumberOfTracesToShow = maxNumberOfTracesToShow;
        copy.filter = filter;
        copy.filterTraceLevel = filterTraceLevel;
        copy.textSizeInPx = textSizeInPx;
        copy.samplingRate = samplingRate;
        return copy;
    }
}
