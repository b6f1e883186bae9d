package com.evnenor.portal.enums;

import com.evnenor.evnenor.R;

/**
 * Sort choices for presentation lists, each pairing a display string resource with a field name
 * string, for example MOST_POPULAR with "viewCount".
 */
public enum PresentationSort
{
    DATE(R.string.date, "modificationDate"),
    NAME(R.string.name, "presentationName"),
    MOST_POPULAR(R.string.most_popular, "viewCount"),
    MOST_LIKED(R.string.most_liked, "likeCount");

    private int mSortingResId;
    private String fieldName;

    PresentationSort(int _resId, String _fieldName)
    {
        mSortingResId = _resId;
        fieldName = _fieldName;
    }


    public int getAsStringResId() {
        return mSortingResId;
    }

    /**
     * Wraps ordinal(), so reordering the constants changes this value; NAME currently gives 1.
     */
    public int getOrdinal() {
        return ordinal();
    }

    public String getFieldName() {
        return fieldName;
    }
}
