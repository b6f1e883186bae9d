/*
 * Reports where playback stopped, with duration and current time both written as ints under
 * "Duration" and "CurrentTime".
 */
package com.evnenor.events;

import com.evnenor.utility.MessagePackExtractor;

import java.util.HashMap;
import java.util.Map;

import org.msgpack.value.Value;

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

    public static StopPlayingUserInfo fromMap(Map<Value, Value> map) {
        MessagePackExtractor extractor = new MessagePackExtractor();
        // Built empty and then filled, since the fields are mutable and no constructor takes them.
        StopPlayingUserInfo userInfo = new StopPlayingUserInfo();
        // Each Long from the extractor is narrowed to int.
        userInfo.duration = extractor.getInteger("Duration", map).intValue();
        userInfo.currentTime = extractor.getInteger("CurrentTime", map).intValue();
        return userInfo;
    }
}
