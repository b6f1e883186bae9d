/*
 * Body for joinDiscover that pairs the user's access code with a collaboration API URL; both are
 * fixed at construction and only read afterwards.
 */
package com.evnenor.collaboration.roomJoin.request;

public class RoomJoinRequest {

    private String userAccessCode;
    private String collaborationApiUrl;

    public RoomJoinRequest(String userAccessCode, String collaborationApiUrl) {
        this.userAccessCode = userAccessCode;
        this.collaborationApiUrl = collaborationApiUrl;
    }

    public String getUserAccessCode() {
        return userAccessCode;
    }

    public String getCollaborationApiUrl() {
        return collaborationApiUrl;
    }
}
