/*
 * Response of the access-code check: whether the room is available, its numeric room id and the
 * WebRTC connection settings.
 */
package com.evnenor.collaboration.roomConfig.response;

import com.evnenor.collaboration.connection.WebRtcConfig;

public class CheckExistanceResponse {

    private boolean available;
    private long rid;
    private WebRtcConfig webrtc_config;


    public boolean isAvailable() {
        return available;
    }

    public long getRid() {
        return rid;
    }

    public WebRtcConfig getWebrtcConfig() {
        return webrtc_config;
    }
}
