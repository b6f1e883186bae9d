/*
 * Presentation sharing settings read by GET and sent by PUT: id, name, status and a map from
 * access option to permission type.
 */
package com.evnenor.portal.webservice;

import com.evnenor.portal.enums.PresentationStatus;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

/**
 * GET/PUT body model
 */
public class PresSharingOptions
{
    @SerializedName("id")
    private long mId;

    @SerializedName("presentationName")
    private String mPresName;

    @SerializedName("status")
    private PresentationStatus mStatus;

    @SerializedName("sharingPermissions")
    private Map<ShareAccessOption, SharePermissionType> mPermissions;

    /**
     * Status is not set here, so a body built with this constructor has null status, which Gson
     * leaves out by default.
     */
    public PresSharingOptions(final long id, final String presName, final Map<ShareAccessOption, SharePermissionType> permissions)
    {
        mId = id;
        mPresName = presName;
        mPermissions = permissions;
    }

    public long getId()
    {
        return mId;
    }

    public String getName()
    {
        return mPresName;
    }

    /**
     * Returns the map passed in or parsed, not a copy.
     */
    public Map<ShareAccessOption, SharePermissionType> getPermissions()
    {
        return mPermissions;
    }

    public PresentationStatus getStatus()
    {
        return mStatus;
    }
}
