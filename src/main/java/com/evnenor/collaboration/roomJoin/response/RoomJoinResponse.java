/*
 * Response of joinDiscover, pairing the join outcome with the parameters of the joined room.
 */
package com.evnenor.collaboration.roomJoin.response;

import com.evnenor.collaboration.JoinRoomResult;
import com.evnenor.collaboration.RoomParams;

public class RoomJoinResponse {

    private JoinRoomResult result;
    private RoomParams params;

    public JoinRoomResult getResult() {
        return result;
    }

    public RoomParams getRoomParams() {
        return params;
    }

}
