package com.evnenor.events;

import java.util.HashMap;
import java.util.Map;

/**
 * Wraps a named payload; the nested user info is serialized as its own map under "UserInfo".
 */
public class CustomUserInfo implements IUserInfo
{
    public final String name;
    public final DrawingFinishedUserInfo userInfo;

    public CustomUserInfo(String name, DrawingFinishedUserInfo userInfo) {
        this.name = name;
        this.userInfo = userInfo;
    }

    @Override
    public final Map getMap(boolean shortMap) {
        Map map = new HashMap();
        map.put("Name", this.name);
        // Throws NullPointerException if userInfo is null, and passes shortMap on to the nested
        // map.
        map.put("UserInfo", this.userInfo.getMap(shortMap));
        return map;
    }

    /**
     * Payload that names the drawing puppet by its unique identifier.
     */
    public static class DrawingFinishedUserInfo implements IUserInfo
    {
        public final String drawingPuppetUniqueId;

        public DrawingFinishedUserInfo(String drawingPuppetUniqueId) {
            this.drawingPuppetUniqueId = drawingPuppetUniqueId;
        }

        @Override
        public final Map getMap(boolean shortMap) {
            Map map = new HashMap();
            map.put("DrawingPuppetUniqueId", this.drawingPuppetUniqueId);
            return map;
        }
    }
}
