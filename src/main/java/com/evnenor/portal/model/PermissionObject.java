package com.evnenor.portal.model;

import com.evnenor.portal.enums.Permission;

import com.google.gson.annotations.SerializedName;

/**
 * One permission with an optional room code and joinable flag, which Gson maps from the keys
 * Permission, roomCode and Joinable.
 */
public class PermissionObject {

    /**
     * Sets only the permission, leaving roomCode null and joinable false.
     */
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

    @SerializedName(value = "Permission")
    private Permission mPermission;

    @SerializedName(value = "roomCode")
    private String mRoomCode;

    /**
     * A primitive boolean, so a missing Joinable key reads as false.
     */
    @SerializedName(value = "Joinable")
    private boolean mJoinable;
}
