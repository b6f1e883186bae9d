package com.evnenor.tools.timelinetool;

import com.evnenor.tools.timelinetool.interfaces.ISubtrackView;

/**
 * Statistics information related to a single subtrack of a slide on the timeline.
 */
public class ColorSubtrackViewMetadata extends SubtrackViewMetaData
{
    /**
     * Kept final; the color cannot change after construction even though the base fields can.
     */
    public final int color;

    public ColorSubtrackViewMetadata(ISubtrackView.Item item, int start, int end, String label, int color)
    {
        // The base constructor may discard the range and item, but the color is always stored.
        super(item, start, end, label);
        this.color = color;
    }
}
