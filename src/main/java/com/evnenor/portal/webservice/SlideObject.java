package com.evnenor.portal.webservice;

import dm.b;

import java.io.Serializable;

/**
 * Serializable so slides can be passed whole with their timing.
 */
public class SlideObject implements Serializable
{
    @b("duration")
    private long mDuration;
    @b("offset")
    private long mOffset;
    @b("thumbnailUrl")
    private String mThumbnailUrl;

    public long getDuration()
    {
        return mDuration;
    }

    public long getOffset()
    {
        return mOffset;
    }

    public String getThumbnailUrl()
    {
        return mThumbnailUrl;
    }
}
