package com.evnenor.events;

import java.util.HashMap;
import java.util.Map;

/**
 * Fields are set after construction and both default to 0.
 */
public class StopPlayingUserInfo implements IUserInfo
{
    public int duration;
    public int currentTime;

    @Override
    public final Map getMap(boolean shortMap) {
        Map map = new HashMap();
        map.put("Duration", this.duration);
        map.put("CurrentTime", this.currentTime);
        return map;
    }
}
