package com.evnenor.tools.timelinetool;

import com.evnenor.tools.timelinetool.interfaces.ISubtrackView;

/**
 * Statistics information related to a single subtrack of a slide on the timeline.
 */
public class SubtrackViewMetaData
{
    // Type of puppet shown by this subtrack.
    public ISubtrackView.Item item;
    // Initial time
    public int start;
    // End time
    public int end;
    //custom label
    public String label;

    /**
     * An invalid range, where start is not below end or either is negative, leaves Invalid, 0, 0
     * and a null label.
     */
    public SubtrackViewMetaData(ISubtrackView.Item $item, int $start, int $end, String customLabel)
    {
        // Defaults and default item
        item = ISubtrackView.Item.Invalid;
        start = 0;
        end = 0;
        label = null;

        // Values are taken only for a valid time range, otherwise the defaults stay
        if (($start < $end) && ($start >= 0) && ($end >= 0))
        {
            start = $start;
            end = $end;
            item = $item;
            label = customLabel;
        }
    }
}
