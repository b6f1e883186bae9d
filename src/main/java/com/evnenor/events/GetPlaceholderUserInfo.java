/*
 * Asks for a placeholder by timestamp and scene id, writing both into a flat map and reading them
 * back by the same keys.
 */
package com.evnenor.events;

import com.evnenor.utility.MessagePackExtractor;

import java.util.HashMap;
import java.util.Map;

import org.msgpack.value.Value;

public class GetPlaceholderUserInfo implements IUserInfo
{
    public final long timestamp;
    public final String sceneId;

    public GetPlaceholderUserInfo(long timestamp, String sceneId) {
        this.timestamp = timestamp;
        this.sceneId = sceneId;
    }

    @Override
    public final Map getMap(boolean shortMap) {
        Map map = new HashMap();
        map.put("Timestamp", this.timestamp);
        map.put("SceneID", this.sceneId);
        return map;
    }

    public static GetPlaceholderUserInfo fromMap(Map<Value, Value> map) {
        MessagePackExtractor extractor = new MessagePackExtractor();
        // The extractor returns integers as Long, so longValue keeps the full timestamp range
        // without narrowing it to int.
        return new GetPlaceholderUserInfo(extractor.getInteger("Timestamp", map).longValue(), extractor.getString("SceneID", map));
    }
}
