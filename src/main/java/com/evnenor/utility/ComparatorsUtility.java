package com.evnenor.utility;

import com.evnenor.core.services.videoexportservice.types.AudioSubtrackModel;

import java.util.Comparator;

public class ComparatorsUtility
{
    /**
     * Only reports equality when both items have non-null d with the same offset and duration;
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
                if (first.d != null && second.d != null)
                {
                    if (first.d.getOffset() == second.d.getOffset()
                            && first.d.getDuration() == second.d.getDuration())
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
