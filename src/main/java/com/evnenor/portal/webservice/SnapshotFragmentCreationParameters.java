/*
 * Snapshot creation body that adds a fragment; Gson serialises inherited fields too, so the JSON
 * holds name, xplSize and compressOnlyFragment.
 */
package com.evnenor.portal.webservice;

import com.google.gson.annotations.SerializedName;

public class SnapshotFragmentCreationParameters extends SnapshotCreationParameters
{
    @SerializedName("compressOnlyFragment")
    private SnapshotFragment mSnapshotFragment;

    public SnapshotFragmentCreationParameters(final String name, final int totalFilesize, final SnapshotFragment snapshotFragment)
    {
        super(name, totalFilesize);
        mSnapshotFragment = snapshotFragment;
    }
}
