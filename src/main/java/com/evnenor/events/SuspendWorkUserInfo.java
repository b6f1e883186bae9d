/*
 * Asks peers to suspend work, optionally with a reason from the enum. The reason is sent as the
 * constant's ordinal, and getMap leaves "Reason" out when it is null.
 */
package com.evnenor.events;

import com.evnenor.utility.EnumValueHelper;
import com.evnenor.utility.MessagePackExtractor;

import java.util.HashMap;
import java.util.Map;

import org.msgpack.value.Value;

public class SuspendWorkUserInfo implements IUserInfo
{
    public final Reason reason;

    public SuspendWorkUserInfo(Reason reason) {
        this.reason = reason;
    }

    @Override
    public final Map getMap(boolean shortMap) {
        Map map = new HashMap();
        // A null reason is allowed and simply left out of the map.
        if (this.reason != null) {
            map.put("Reason", this.reason.getValue());
        }
        return map;
    }

    /**
     * Reads back the map that getMap writes; a missing "Reason" gives a null reason.
     */
    public static SuspendWorkUserInfo fromMap(Map<Value, Value> map) {
        Long reason = new MessagePackExtractor().getInteger("Reason", map);
        return new SuspendWorkUserInfo(reason != null ? Reason.fromValue(reason.intValue()) : null);
    }

    public enum Reason implements EnumValueHelper.IEnum<Integer>
    {
        JoinPeer,
        StartRecording,
        StopRecording,
        StartPlaying,
        StopPlaying,
        SeekRecording;

        /**
         * Built once from all six constants; fromValue delegates to it.
         */
        private static final EnumValueHelper<Integer, Reason> mHelper = new EnumValueHelper<>(Reason.values());

        @Override
        public Integer getValue() {
            // Ordinals run from JoinPeer at 0 to SeekRecording at 5, so StopPlaying is sent as 4;
            // inserting or reordering constants changes the numbers sent.
            return ordinal();
        }

        public static Reason fromValue(int index) {
            return mHelper.fromValue(index);
        }
    }
}
