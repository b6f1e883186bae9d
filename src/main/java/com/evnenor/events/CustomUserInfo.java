/*
 * Wraps a name and a drawing-finished payload into a two-level map. getMap nests the payload's own
 * map under "UserInfo", and fromMap pulls out that inner map and rebuilds the payload from its
 * "DrawingPuppetUniqueId" entry. The nested DrawingFinishedUserInfo carries only that id.
 */
package com.evnenor.events;

import com.evnenor.utility.MessagePackExtractor;

import java.util.HashMap;
import java.util.Map;

import org.msgpack.value.Value;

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
        // shortMap is passed down unchanged, though the nested getMap writes the same single entry
        // either way.
        map.put("UserInfo", this.userInfo.getMap(shortMap));
        return map;
    }

    /**
     * The nested "UserInfo" map is read back as the drawing-finished payload, the only one getMap writes.
     */
    public static CustomUserInfo fromMap(Map<Value, Value> map) {
        MessagePackExtractor extractor = new MessagePackExtractor();
        // The inner map is fetched first because the puppet id lives one level down, not in the
        // outer map.
        Map<Value, Value> userInfo = extractor.getMap("UserInfo", map);
        return new CustomUserInfo(extractor.getString("Name", map),
                new DrawingFinishedUserInfo(extractor.getString("DrawingPuppetUniqueId", userInfo)));
    }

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
