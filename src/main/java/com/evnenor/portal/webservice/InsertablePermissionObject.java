/*
 * Gson body for granting a new permission, tagged with method POST.
 */
package com.evnenor.portal.webservice;

import com.google.gson.annotations.SerializedName;

/**
 * POST body model
 */
public class InsertablePermissionObject
{
    @SerializedName("method")
    private final RestMethod mMethod = RestMethod.POST;

    @SerializedName("userId")
    private long mUserId;

    @SerializedName("permission")
    private SharePermissionType mPermission;

    private InsertablePermissionObject()
    {
    }

    /**
     * Copies the user id and permission type but no permission id, so it also works for a
     * PresentationPermission made with its public constructor, whose permission id stays 0.
     */
    public static InsertablePermissionObject fromPermissionObject(final PresentationPermission presentationPermission)
    {
        final InsertablePermissionObject model = new InsertablePermissionObject();
        model.mUserId = presentationPermission.getUserId();
        model.mPermission = presentationPermission.getPermissionType();
        return model;
    }

    public SharePermissionType getPermission()
    {
        return mPermission;
    }

    public long getUserId()
    {
        return mUserId;
    }
}
