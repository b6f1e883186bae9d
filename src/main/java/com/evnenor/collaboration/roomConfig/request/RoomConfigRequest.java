/*
 * Request body that carries only a user id; it is used as is for room creation and extended for
 * joining.
 */
package com.evnenor.collaboration.roomConfig.request;

public class RoomConfigRequest {

    private String userId;

    public RoomConfigRequest(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }
}
