/*
 * Fields common to the create and join responses: a per-user access code and the WebRTC connection
 * settings.
 */
package com.evnenor.collaboration.roomConfig.response;

import com.evnenor.collaboration.connection.WebRtcConfig;

public class RoomConfig {

    private String userAccessCode;
    private WebRtcConfig webrtc_config;

    public String getUserAccessCode() {
        return userAccessCode;
    }

    public WebRtcConfig getWebRTCConfig() {
        return webrtc_config;
    }
}
