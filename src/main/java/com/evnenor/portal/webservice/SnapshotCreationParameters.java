/*
 * POST body for creating a snapshot, sending the name and the total file size as xplSize.
 */
package com.evnenor.portal.webservice;

import com.google.gson.annotations.SerializedName;

public class SnapshotCreationParameters
{
    @SerializedName("name")
    private String mName;

    /**
     * An int, so sizes above Integer.MAX_VALUE cannot be sent.
     */
    @SerializedName("xplSize")
    private int mTotalFilesize;

    public SnapshotCreationParameters(final String name, final int totalFilesize)
    {
        mName = name;
        mTotalFilesize = totalFilesize;
    }
}
