/*
 * Room metadata returned by roomDetails; the short field names are kept as they are and exposed
 * through descriptive getters, and the one integer flag is turned into a boolean.
 */
package com.evnenor.collaboration.roomJoin.response;

import java.util.Map;

public class RoomDetails {

    private String rid;

    private String mp; //master platform

    private String av;  //app version
    private String pv;  //protocol version
    private String mv;  //data model version
    private String d;   //creation date
    private String t;   //title
    private String m;   //master name
    private int a;      //allows storing project (1 = yes)
    private String uid; //master uid
    /**
     * Client entries stay an untyped map, so callers must cast the values themselves.
     */
    private Map<String, Object> clients;

    public String getRoomId() {
        return rid;
    }

    public String getMasterPlatform() {
        return mp;
    }

    public String getAppVersion() {
        return av;
    }

    public String getProtocolVersion() {
        return pv;
    }

    public String getModelVersion() {
        return mv;
    }

    public String getCreationDate() {
        return d;
    }

    public String getTitle() {
        return t;
    }

    public String getMasterName() {
        return m;
    }

    public String getMasterId() {
        return uid;
    }

    /**
     * Only exactly 1 yields true; 0, any other number, or an absent value (int default 0) yields
     * false.
     */
    public boolean getAllowsStoringProject() {
        return 1 == a;
    }

    public Map<String,Object> getClients() {
        return clients;
    }
}
