package com.evnenor.portal.model;

import com.google.gson.annotations.SerializedName;

import com.evnenor.portal.webservice.model.PresentationWithCodeObject;

/**
 * Pairs a presentation with a room code, read from the JSON keys presentation and roomCode.
 */
public class PersistentCollabObject {

    /**
     * Delegates to the nested presentation, so it throws NullPointerException when that
     * presentation is null.
     */
    public String getPresentationCode() {
        return mPresentation.getCode();
    }

    public String getRoomInviteCode() {
        return mRoomInviteCode;
    }

    @SerializedName(value = "presentation")
    private PresentationWithCodeObject mPresentation;

    @SerializedName(value = "roomCode")
    private String mRoomInviteCode;

}
