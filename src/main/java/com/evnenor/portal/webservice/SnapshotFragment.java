/*
 * Gson body part naming one slide by id with an int duration and offset; it is nested as
 * compressOnlyFragment in SnapshotFragmentCreationParameters.
 */
package com.evnenor.portal.webservice;

import com.google.gson.annotations.SerializedName;

public class SnapshotFragment
{
    @SerializedName("slideId")
    private String mSlideId;

    @SerializedName("duration")
    private int mDuration;

    @SerializedName("offset")
    private int mOffset;

    public SnapshotFragment(final String slideId, final int duration, final int offset)
    {
        mSlideId = slideId;
        mDuration = duration;
        mOffset = offset;
    }
}
