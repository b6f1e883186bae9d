package com.evnenor.portal.webservice;

import dm.b;

/**
 * POST body model
 */
public class InsertablePermissionObject
{
    /**
     * The method field is fixed to POST, so the server treats this entry as a new grant.
     */
    @b("method")
    private final RestMethod mMethod = RestMethod.POST;

    @b("userId")
    private long mUserId;

    @b("permission")
    private SharePermissionType mPermission;

    private InsertablePermissionObject()
    {
    }

    /**
     * Copies the user id rather than the permission id, since a new grant has no permission id
     * yet.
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
