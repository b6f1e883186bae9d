package com.evnenor.portal.webservice;

import dm.b;

/**
 * Marks one slide by id, with the duration and offset to compress.
 */
public class SnapshotFragment
{
    @b("slideId")
    private String mSlideId;

    @b("duration")
    private int mDuration;

    @b("offset")
    private int mOffset;

    public SnapshotFragment(final String slideId, final int duration, final int offset)
    {
        mSlideId = slideId;
        mDuration = duration;
        mOffset = offset;
    }
}
