/*
 * Join response: the shared room fields plus a URL.
 */
package com.evnenor.collaboration.roomConfig.response;

public class JoinRoomConfig extends RoomConfig {

    private String url;

    public JoinRoomConfig() {

    }

    public String getUrl() {
        return url;
    }
}
