package com.evnenor.portal.model;

import com.google.gson.annotations.SerializedName;

import ta.a;

public class PersistentCollabObject {

    public String getPresentationCode() {
        // Throws a NullPointerException when the payload had no presentation object.
        return mPresentation.a();
    }

    public String getRoomInviteCode() {
        return mRoomInviteCode;
    }

    @SerializedName(value = "presentation")
    private a mPresentation;

    @SerializedName(value = "roomCode")
    private String mRoomInviteCode;

}
