/*
 * Room creation response: the shared room fields plus an access code for others to join and a
 * close code.
 */
package com.evnenor.collaboration.roomConfig.response;

public class CreateRoomConfig extends RoomConfig {

    private String accessCode;
    private String closeCode;

    public CreateRoomConfig() {
    }

    public String getAccessCode() {
        return accessCode;
    }

    public String getCloseCode() {
        return closeCode;
    }
}
