package com.evnenor.events;

import java.util.HashMap;
import java.util.Map;

/**
 * Names the scene where playback starts.
 */
public class StartPlayingUserInfo implements IUserInfo
{
    public final String sceneId;

    public StartPlayingUserInfo(String sceneId) {
        this.sceneId = sceneId;
    }

    @Override
    public final Map getMap(boolean shortMap) {
        Map map = new HashMap();
        map.put("SceneID", sceneId);
        return map;
    }
}
