package com.evnenor.portal.model;

import com.evnenor.portal.enums.Permission;

import dm.b;

/**
 * JSON keys are case sensitive: "Permission" and "Joinable" are capitalised but "roomCode" is not.
 */
public class PermissionObject {

    public PermissionObject(Permission _permission) {
        mPermission = _permission;
    }

    public Permission getPermission() {
        return mPermission;
    }

    public String getRoomCode() {
        return mRoomCode;
    }

    public boolean isJoinable() {
        return mJoinable;
    }

    @b(value = "Permission")
    private Permission mPermission;

    @b(value = "roomCode")
    private String mRoomCode;

    @b(value = "Joinable")
    private boolean mJoinable;
}
