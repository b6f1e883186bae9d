/*
 * Shares a scene's timing state: the scene id, the reason for the sync, and the current time and
 * duration as ints. getMap writes all four under fixed keys, and fromMap reads them back, turning
 * the reason number into the enum.
 */
package com.evnenor.events;

import com.evnenor.utility.EnumValueHelper;
import com.evnenor.utility.MessagePackExtractor;

import java.util.HashMap;
import java.util.Map;

import org.msgpack.value.Value;

public class SynchroniseTimeUserInfo implements IUserInfo
{
    public final String sceneId;
    public final Reason reason;
    public final int currentTime;
    public final int duration;

    /**
     * The parameters put reason first, though sceneId comes first among the fields; fromMap passes
     * values in parameter order.
     */
    public SynchroniseTimeUserInfo(Reason reason, String sceneId, int currentTime, int duration) {
        this.reason = reason;
        this.sceneId = sceneId;
        this.currentTime = currentTime;
        this.duration = duration;
    }

    @Override
    public final Map getMap(boolean shortMap) {
        Map map = new HashMap();
        map.put("SceneID", this.sceneId);
        map.put("Reason", this.reason.getValue());
        map.put("CurrentTime", this.currentTime);
        map.put("Duration", this.duration);
        return map;
    }

    public static SynchroniseTimeUserInfo fromMap(Map<Value, Value> map) {
        MessagePackExtractor extractor = new MessagePackExtractor();
        // All four keys are required: if getInteger returned null for any of the three numbers,
        // the intValue call would throw.
        return new SynchroniseTimeUserInfo(Reason.fromValue(extractor.getInteger("Reason", map).intValue()),
                extractor.getString("SceneID", map), extractor.getInteger("CurrentTime", map).intValue(),
                extractor.getInteger("Duration", map).intValue());
    }

    public enum Reason implements EnumValueHelper.IEnum<Integer>
    {
        RecordingEnd,
        PlayingEnd,
        Seeking;

        private static final EnumValueHelper<Integer, Reason> mHelper = new EnumValueHelper<>(Reason.values());

        @Override
        public Integer getValue() {
            // Ordinal values are RecordingEnd 0, PlayingEnd 1 and Seeking 2; reordering the
            // constants changes what is sent.
            return ordinal();
        }

        public static Reason fromValue(int index) {
            return mHelper.fromValue(index);
        }
    }
}
