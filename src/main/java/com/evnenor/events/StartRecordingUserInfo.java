package com.evnenor.events;

import java.util.HashMap;
import java.util.Map;

/**
 * Names the scene where recording starts.
 */
public class StartRecordingUserInfo implements IUserInfo
{
    public final String sceneId;

    public StartRecordingUserInfo(String sceneId) {
        this.sceneId = sceneId;
    }

    @Override
    public final Map getMap(boolean shortMap) {
        Map map = new HashMap();
        map.put("SceneID", sceneId);
        return map;
    }
}
