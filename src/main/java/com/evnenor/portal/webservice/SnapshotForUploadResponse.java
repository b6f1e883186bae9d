/*
 * Reply to the snapshots POST in SharePresentationApi, holding the created SnapshotObject and an
 * upload id string.
 */
package com.evnenor.portal.webservice;

import com.google.gson.annotations.SerializedName;

public class SnapshotForUploadResponse
{
    @SerializedName("snapshot")
    private SnapshotObject mCreatedSnapshot;

    @SerializedName("uploadId")
    private String mUploadId;

    public SnapshotObject getCreatedSnapshot()
    {
        return mCreatedSnapshot;
    }

    public String getUploadId()
    {
        return mUploadId;
    }
}
