/*
 * Gson model of one user's permission on a presentation, also built locally from an
 * InvitableUserObject. The edited, insertable and removed permission body classes read it through
 * their factories.
 */
package com.evnenor.portal.webservice;

import com.google.gson.annotations.SerializedName;

public class PresentationPermission
{
    @SerializedName("id")
    private long mPermissionId;

    @SerializedName("userId")
    private long mUserId;

    @SerializedName("sponsorId")
    private long mSponsorId;

    @SerializedName("myOrganisation")
    private boolean mIsMyOrgnisation;

    @SerializedName("groupId")
    private Long mGroupId;

    @SerializedName("permission")
    private SharePermissionType mPermissionType;

    @SerializedName("user")
    private InvitableUserObject mUserObject;

    /**
     * Calls getId on userObject at once, so null throws; permission id and sponsor id stay 0,
     * group id null and the organisation flag false.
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
        // Equality and hash use only the user id, so two entries for one user with different
        // permission types count as equal, e.g. in a set.
        return obj instanceof PresentationPermission && ((PresentationPermission) obj).mUserId == mUserId;
    }

    @Override
    public int hashCode()
    {
        return (int) (mUserId ^ (mUserId >>> 32));
    }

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
     * Changing the type does not affect equals or hashCode.
     */
    public void setPermissionType(final SharePermissionType permissionType)
    {
        mPermissionType = permissionType;
    }
}
