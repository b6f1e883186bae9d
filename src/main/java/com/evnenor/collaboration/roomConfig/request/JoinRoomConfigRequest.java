/*
 * Join request body: the user id inherited from RoomConfigRequest plus the access code of the room
 * to join.
 */
package com.evnenor.collaboration.roomConfig.request;

public class JoinRoomConfigRequest extends RoomConfigRequest {

    private String accessCode;

    public JoinRoomConfigRequest(String userId, String accessCode) {
        super(userId);
        this.accessCode = accessCode;
    }

    public String getAccessCode() {
        return accessCode;
    }
}
