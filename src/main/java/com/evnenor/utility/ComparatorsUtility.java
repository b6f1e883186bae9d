package com.evnenor.utility;

import com.evnenor.core.services.videoexportservice.types.AudioSubtrackModel;

import java.util.Comparator;

public class ComparatorsUtility
{
    /**
     * Orders audio subtrack models by the offset of their time range, earliest first, so that a
     * model can be checked against the one before it.
     */
    public static final Comparator puppetsComparator = new Comparator<AudioSubtrackModel>()
    {
        @Override
        public int compare(AudioSubtrackModel o1, AudioSubtrackModel o2)
        {
            return Integer.compare(o1.timeRange.getOffset(), o2.timeRange.getOffset());
        }
    };

    /**
     * Only reports equality when both items have a non-null time range with the same offset and duration;
     * every other pair gives 1, even when the arguments are swapped.
     */
    public static Comparator getEqualTimeRangeComparator()
    {
        return new Comparator<AudioSubtrackModel>()
        {
            @Override
            public int compare(AudioSubtrackModel o1, AudioSubtrackModel o2)
            {
                AudioSubtrackModel first = o1;
                AudioSubtrackModel second = o2;
                if (first.timeRange != null && second.timeRange != null)
                {
                    if (first.timeRange.getOffset() == second.timeRange.getOffset()
                            && first.timeRange.getDuration() == second.timeRange.getDuration())
                    {
                        return 0;
                    }
                }
                // This is not a true ordering, so it suits only equality checks and not sorting.
                return 1;
            }
        };
    }
}
