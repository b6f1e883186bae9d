package com.evnenor.portal.model;

import dm.b;

import ta.a;

public class PersistentCollabObject {

    public String getPresentationCode() {
        // Throws a NullPointerException when the payload had no presentation object.
        return mPresentation.a();
    }

    public String getRoomInviteCode() {
        return mRoomInviteCode;
    }

    @b(value = "presentation")
    private a mPresentation;

    @b(value = "roomCode")
    private String mRoomInviteCode;

}
