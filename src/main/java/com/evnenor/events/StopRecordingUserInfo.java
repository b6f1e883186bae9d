/*
 * Marks the end of a recording, optionally with the current time. The value -1 stands for "no
 * time" and is never written to the map.
 */
package com.evnenor.events;

import com.evnenor.utility.MessagePackExtractor;

import java.util.HashMap;
import java.util.Map;

import org.msgpack.value.Value;

public class StopRecordingUserInfo implements IUserInfo
{
    public final int currentTime;

    public StopRecordingUserInfo() {
        // -1 is the no-time marker that getMap checks for.
        currentTime = -1;
    }

    public StopRecordingUserInfo(int currentTime) {
        this.currentTime = currentTime;
    }

    @Override
    public final Map getMap(boolean shortMap) {
        Map map = new HashMap();
        // A time of -1 therefore can't be sent: new StopRecordingUserInfo(-1) writes an empty map,
        // which fromMap reads back as the no-time instance.
        if (currentTime != -1) {
            map.put("CurrentTime", this.currentTime);
        }
        return map;
    }

    /**
     * A map without "CurrentTime" gives the no-time value -1, as getMap leaves it out.
     */
    public static StopRecordingUserInfo fromMap(Map<Value, Value> map) {
        Long currentTime = new MessagePackExtractor().getInteger("CurrentTime", map);
        return currentTime != null ? new StopRecordingUserInfo(currentTime.intValue()) : new StopRecordingUserInfo();
    }
}
