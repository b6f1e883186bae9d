/*
 * Names the scene to start playing, written under "SceneID" and read back as a string by the same
 * key.
 */
package com.evnenor.events;

import com.evnenor.utility.MessagePackExtractor;

import java.util.HashMap;
import java.util.Map;

import org.msgpack.value.Value;

public class StartPlayingUserInfo implements IUserInfo
{
    public final String sceneId;

    public StartPlayingUserInfo(String sceneId) {
        this.sceneId = sceneId;
    }

    @Override
    public final Map getMap(boolean shortMap) {
        Map map = new HashMap();
        // A null sceneId goes into the map as a null value.
        map.put("SceneID", sceneId);
        return map;
    }

    public static StartPlayingUserInfo fromMap(Map<Value, Value> map) {
        return new StartPlayingUserInfo(new MessagePackExtractor().getString("SceneID", map));
    }
}
