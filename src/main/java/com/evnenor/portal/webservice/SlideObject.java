/*
 * Serializable slide entry with duration, offset and thumbnail URL, filled by Gson or by the full
 * constructor.
 */
package com.evnenor.portal.webservice;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SlideObject implements Serializable
{
    @SerializedName("duration")
    private long mDuration;
    @SerializedName("offset")
    private long mOffset;
    @SerializedName("thumbnailUrl")
    private String mThumbnailUrl;

    /**
     * Leaves both numbers 0 and the URL null; with no setters, only deserialization can change
     * them afterwards.
     */
    public SlideObject()
    {
    }

    public SlideObject(long duration, long offset, String thumbnailUrl)
    {
        mDuration = duration;
        mOffset = offset;
        mThumbnailUrl = thumbnailUrl;
    }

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
