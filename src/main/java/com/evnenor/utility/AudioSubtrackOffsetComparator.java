package com.evnenor.utility;

import com.evnenor.core.services.videoexportservice.types.AudioSubtrackModel;

import java.util.Comparator;

/**
 * Orders subtracks by ascending offset of their time range.
 */
class AudioSubtrackOffsetComparator implements Comparator<AudioSubtrackModel>
{
    @Override
    public int compare(AudioSubtrackModel o1, AudioSubtrackModel o2)
    {
        AudioSubtrackModel first = o1;
        AudioSubtrackModel second = o2;
        // If either time range is null the pair counts as equal, so those items keep no defined place among
        // the others.
        if (first.timeRange != null && second.timeRange != null)
        {
            if (first.timeRange.getOffset() < second.timeRange.getOffset())
            {
                return -1;
            }
            else if (first.timeRange.getOffset() > second.timeRange.getOffset())
            {
                return 1;
            }
            else
            {
                return 0;
            }
        }
        else
        {
            return 0;
        }
    }
}
