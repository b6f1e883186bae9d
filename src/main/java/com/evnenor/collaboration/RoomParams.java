/*
 * Carries the parameters returned by a room join. SlaveSession reads the room id to fetch room
 * details and the master id, and passes the whole object to RoomConnection.join.
 */
package com.evnenor.collaboration;

import java.util.List;

import signaling.RoomMessage;

public class RoomParams {

    public List<RoomMessage> getMessages() { return messages; }
    public String getWssUrl() { return wss_url; }
    public String getWssPostUrl() { return wss_post_url; }
    public String getRoomId() { return room_id; }
    public String getMasterId() { return master_id; }
    public String getClientId() { return client_id; }

    /**
     * No constructor or setter here assigns these fields, so each holds only what is written into
     * it from outside this class; otherwise the getters return null.
     */
    private String wss_url;
    private String wss_post_url;
    private String master_id;
    private String client_id;
    private String room_id;
    private List<RoomMessage> messages;
    private List<Object> error_messages;
    private Object offer_constraints;
    private Object media_constraints;
    private Object pc_config;
    private Object pc_constraints;
    private boolean is_initiator;
    private Object turn_transports;
    private Object include_loopback_js;
    private boolean bypass_join_confirmation;
    private boolean is_loopback;
    private String turn_url;
    private String room_link;
}
