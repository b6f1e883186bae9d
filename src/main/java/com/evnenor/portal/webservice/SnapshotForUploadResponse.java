package com.evnenor.portal.webservice;

import dm.b;

/**
 * Gives back the new snapshot and the upload id for sending its file.
 */
public class SnapshotForUploadResponse
{
    @b("snapshot")
    private SnapshotObject mCreatedSnapshot;

    @b("uploadId")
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
