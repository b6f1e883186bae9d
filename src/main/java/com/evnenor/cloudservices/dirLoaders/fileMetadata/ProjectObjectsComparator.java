/*
 * Orders file entries by the chosen SortingType: date orders use each entry's file date, and name
 * orders compare lower-cased names. With no sorting type, or one the switch does not handle, it
 * falls back to newest-first by ProjectObject timestamp.
 */
package com.evnenor.cloudservices.dirLoaders.fileMetadata;

import java.util.Comparator;
import java.util.Date;
import java.util.Objects;

public class ProjectObjectsComparator implements Comparator<FileObject>
{
    public final SortingType sortingType;

    public ProjectObjectsComparator(SortingType sortingType)
    {
        this.sortingType = sortingType;
    }

    @Override
    public int compare(FileObject o1, FileObject o2)
    {
        SortingType st = this.sortingType;
        if(st!=null) {
            switch (st) {
                case OLDEST:
                    return compareByDate(o1, o2, true, true);
                case NEWEST:
                    return compareByDate(o1, o2, true, false);
                case NAME_A_TO_Z:
                    return compareByName(o1, o2, true);
                case NAME_Z_TO_A:
                    return compareByName(o1, o2, false);
                default:
                    break;
            }
        }
        return compareDefault(o1, o2);
    }

    public final Date getDateForSort(FileObject o, boolean useFileDate)
    {
        // With useFileDate false the entry is cast to ProjectObject, so the fallback order throws
        // ClassCastException for any other FileObject.
        return useFileDate ? o.getDate(): ((ProjectObject)o).getTimestamp();
    }

    public final int compareByDate(FileObject o1, FileObject o2, boolean useFileDate, boolean ascending)
    {
        Date d1 = getDateForSort(o1, useFileDate);
        Date d2 = getDateForSort(o2, useFileDate);

        int res;

        // Missing dates sort before present ones
        if(Objects.equals(d1,d2))
        {
            res = 0;
        }
        else if(d1!=null)
        {
            if(d2!=null)
            {
                res = d1.compareTo(d2);
            }
            else
            {
                res = 1;
            }
        }
        else
        {
            res = -1;
        }

        if(!ascending)
        {
            // Negating after the null handling means descending order puts missing dates last:
            // null against a date gives -1, then 1.
            res*=-1;
        }

        return res;
    }

    public final int compareDefault(FileObject o1, FileObject o2)
    {
        return compareByDate(o1, o2, false, false);
    }

    public final int compareByName(FileObject o1, FileObject o2, boolean ascending)
    {
        if(ascending)
        {
            // Lower-casing both names makes "apple" and "Apple" tie at 0; descending order just
            // swaps the operands.
            return o1.getName().toLowerCase().compareTo(o2.getName().toLowerCase());
        }
        else
        {
            return o2.getName().toLowerCase().compareTo(o1.getName().toLowerCase());
        }
    }
}
