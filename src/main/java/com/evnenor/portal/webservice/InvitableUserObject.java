/*
 * Gson model of a user who can be invited, with id, name, email and avatar URL, whose identity
 * rests on the id alone.
 */
package com.evnenor.portal.webservice;

import com.google.gson.annotations.SerializedName;

public class InvitableUserObject
{
    @SerializedName("id")
    private long mId;

    @SerializedName("name")
    private String mName;

    @SerializedName("email")
    private String mEmailAddress;

    @SerializedName("avatar")
    private String mAvatarUrl;

    public String getAvatarUrl()
    {
        return mAvatarUrl;
    }

    public String getEmailAddress()
    {
        return mEmailAddress;
    }

    public long getId()
    {
        return mId;
    }

    public String getName()
    {
        return mName;
    }

    /**
     * hashCode is derived from the id alone, so equal objects land in the same hash bucket.
     */
    @Override
    public boolean equals(Object obj)
    {
        return obj instanceof InvitableUserObject && ((InvitableUserObject) obj).mId == mId;
    }

    @Override
    public int hashCode()
    {
        // Folds the 64-bit id into an int by XOR of its two halves, e.g. id 4294967296 gives
        // 0x100000001, which casts to 1.
        return (int) (mId ^ (mId >>> 32));
    }
}
