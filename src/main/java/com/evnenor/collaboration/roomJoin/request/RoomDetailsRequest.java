/*
 * Body for the roomDetails call, holding the room id as a string.
 */
package com.evnenor.collaboration.roomJoin.request;

public class RoomDetailsRequest {

    private String rid;

    public RoomDetailsRequest(String rid) {
        this.rid = rid;
    }

    public String getRoomId() {
        return rid;
    }
}
