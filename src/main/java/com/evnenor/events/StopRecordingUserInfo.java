package com.evnenor.events;

import java.util.HashMap;
import java.util.Map;

public class StopRecordingUserInfo implements IUserInfo
{
    public final int currentTime;

    /**
     * -1 marks no time given, so the "CurrentTime" key is left out.
     */
    public StopRecordingUserInfo() {
        currentTime = -1;
    }

    public StopRecordingUserInfo(int currentTime) {
        this.currentTime = currentTime;
    }

    @Override
    public final Map getMap(boolean shortMap) {
        Map map = new HashMap();
        // A real time of -1 is indistinguishable from no time.
        if (currentTime != -1) {
            map.put("CurrentTime", this.currentTime);
        }
        return map;
    }
}
