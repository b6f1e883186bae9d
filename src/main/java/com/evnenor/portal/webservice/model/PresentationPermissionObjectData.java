/*
 * Holds one user's share permission on a presentation, pairing the invited user object with a
 * permission type and ids and a creation time that callers set after construction. Equality and
 * hashing depend on userId alone, so a hash set holds at most one entry per userId whatever the
 * permission or other ids.
 */
package com.evnenor.portal.webservice.model;

import com.evnenor.portal.webservice.model.enums.SharePermissionType;

import java.util.Date;

public final class PresentationPermissionObjectData {
    private Date createdAt;
    private boolean myOrganisation;
    private long groupId;
    private long id;
    private SharePermissionType permission;
    private long sponsorId;
    private final InvitableUserObject user;
    private long userId;

    /**
     * id, groupId and sponsorId start at -1 until their setters run; userId is copied from the
     * user at this point, so a null user throws NullPointerException here.
     */
    public PresentationPermissionObjectData(InvitableUserObject invitableUserObject, SharePermissionType sharePermissionType) {
        this.user = invitableUserObject;
        this.id = -1;
        this.userId = invitableUserObject.getUserId();
        this.groupId = -1;
        this.sponsorId = -1;
        this.permission = sharePermissionType;
    }

    /**
     * Two entries for the same user with different permissions compare equal, so list lookups and
     * removals match by user alone. hashCode is derived from userId alone to match.
     */
    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof PresentationPermissionObjectData)) {
            return false;
        }
        if (((PresentationPermissionObjectData) obj).userId == this.userId) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit userId into 32 bits by XOR of its halves: userId 5 gives 5, and userId
        // 4294967296 (2^32) gives 1.
        return (int) (this.userId ^ (this.userId >>> 32));
    }

    public final Date getCreatedAt() {
        return this.createdAt;
    }

    public final long getGroupId() {
        return this.groupId;
    }

    public final long getId() {
        return this.id;
    }

    public final boolean getMyOrganisation() {
        return this.myOrganisation;
    }

    public final SharePermissionType getPermission() {
        return this.permission;
    }

    public final long getSponsorId() {
        return this.sponsorId;
    }

    public final InvitableUserObject getUser() {
        return this.user;
    }

    public final long getUserId() {
        return this.userId;
    }

    public final void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    public final void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public final void setId(long id) {
        this.id = id;
    }

    public final void setPermission(SharePermissionType permission) {
        this.permission = permission;
    }

    public final void setSponsorId(long sponsorId) {
        this.sponsorId = sponsorId;
    }

    /**
     * Changing userId changes both equals and hashCode, so an entry already stored in a hash set
     * or map can no longer be found under its new value; the user object's own id is left as it
     * was.
     */
    public final void setUserId(long userId) {
        this.userId = userId;
    }
}
