package com.evnenor.utility;

import java.util.Comparator;
import java.util.Map;

/**
 * Orders map entries by their Integer value, lowest first; SlideUtility sorts puppets by their
 * target index with it.
 */
final class EntryComparator implements Comparator<Map.Entry>
{
    @Override
    public int compare(Map.Entry first, Map.Entry second)
    {
        return Integer.compare((Integer) first.getValue(), (Integer) second.getValue());
    }
}
