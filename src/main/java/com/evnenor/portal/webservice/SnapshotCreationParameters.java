package com.evnenor.portal.webservice;

import dm.b;

/**
 * The size goes out as an int under xplSize, so it must fit in an int.
 */
public class SnapshotCreationParameters
{
    @b("name")
    private String mName;

    @b("xplSize")
    private int mTotalFilesize;

    public SnapshotCreationParameters(final String name, final int totalFilesize)
    {
        mName = name;
        mTotalFilesize = totalFilesize;
    }
}
