/*
 * Names the scene to start recording, written under "SceneID" and read back as a string; the map
 * has the same shape as the playing-start payload.
 */
package com.evnenor.events;

import com.evnenor.utility.MessagePackExtractor;

import java.util.HashMap;
import java.util.Map;

import org.msgpack.value.Value;

public class StartRecordingUserInfo implements IUserInfo
{
    public final String sceneId;

    public StartRecordingUserInfo(String sceneId) {
        // Stored as given; null is not rejected.
        this.sceneId = sceneId;
    }

    @Override
    public final Map getMap(boolean shortMap) {
        Map map = new HashMap();
        map.put("SceneID", sceneId);
        return map;
    }

    public static StartRecordingUserInfo fromMap(Map<Value, Value> map) {
        return new StartRecordingUserInfo(new MessagePackExtractor().getString("SceneID", map));
    }
}
