package com.evnenor.portal.webservice;

import dm.b;

/**
 * Equality uses only the user id, so two entries for the same user match even with different
 * permission ids or levels.
 */
public class PresentationPermission
{
    @b("id")
    private long mPermissionId;

    @b("userId")
    private long mUserId;

    @b("sponsorId")
    private long mSponsorId;

    @b("myOrganisation")
    private boolean mIsMyOrgnisation;

    @b("groupId")
    private Long mGroupId;

    @b("permission")
    private SharePermissionType mPermissionType;

    @b("user")
    private InvitableUserObject mUserObject;

    /**
     * Throws if userObject is null; the permission id stays 0 until the server sends one.
     */
    public PresentationPermission(final InvitableUserObject userObject, final SharePermissionType permissionType)
    {
        mUserObject = userObject;
        mUserId = userObject.getId();
        mPermissionType = permissionType;
    }

    @Override
    public boolean equals(Object obj)
    {
        return obj instanceof PresentationPermission && ((PresentationPermission) obj).mUserId == mUserId;
    }

    /**
     * Boxed so a missing group stays null.
     */
    public Long getGroupId()
    {
        return mGroupId;
    }

    public long getPermissionId()
    {
        return mPermissionId;
    }

    public SharePermissionType getPermissionType()
    {
        return mPermissionType;
    }

    public long getSponsorId()
    {
        return mSponsorId;
    }

    public long getUserId()
    {
        return mUserId;
    }

    public InvitableUserObject getUserObject()
    {
        return mUserObject;
    }

    public boolean isMyOrganization()
    {
        return mIsMyOrgnisation;
    }

    /**
     * Changes only the local level; nothing is sent until a batch update is made.
     */
    public void setPermissionType(final SharePermissionType permissionType)
    {
        mPermissionType = permissionType;
    }
}
