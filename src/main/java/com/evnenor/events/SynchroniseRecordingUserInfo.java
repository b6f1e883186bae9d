/*
 * Sends a recording sync with a reason and a list of tracks. getMap puts the list into the map as
 * is. fromMap converts the raw "Tracks" value into plain Java objects with Converter, then casts
 * the result to ArrayList.
 */
package com.evnenor.events;

import com.evnenor.json.msgpackimpl.Converter;
import com.evnenor.utility.EnumValueHelper;
import com.evnenor.utility.MessagePackExtractor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.msgpack.value.Value;

public class SynchroniseRecordingUserInfo implements IUserInfo
{
    public Reason reason;
    public ArrayList tracks;

    @Override
    public final Map getMap(boolean shortMap) {

        Map map = new HashMap();
        // reason is set after construction and must not be null here, or the getValue call throws.
        map.put("Reason", this.reason.getValue());
        map.put("Tracks", this.tracks);
        return map;
    }

    /**
     * The tracks come back as the plain maps, lists and values that the synchronising runnable reads.
     */
    public static SynchroniseRecordingUserInfo fromMap(Map<Value, Value> map) {
        MessagePackExtractor extractor = new MessagePackExtractor();
        SynchroniseRecordingUserInfo userInfo = new SynchroniseRecordingUserInfo();
        userInfo.reason = Reason.fromValue(extractor.getInteger("Reason", map).intValue());
        userInfo.tracks = (ArrayList) Converter.Companion.toObject(extractor.getValue("Tracks", map));
        return userInfo;
    }

    public enum Reason implements EnumValueHelper.IEnum<Integer>
    {
        /**
         * Values are fixed by the constructor, not by position, so AudioRecordingWorkaround is
         * sent as 1000 wherever it is declared.
         */
        RecordingEnd(0),
        PauseEnd(1),
        AudioRecordingWorkaround(1000);

        private static final EnumValueHelper<Integer, Reason> mHelper = new EnumValueHelper<>(Reason.values());

        private int mValue;

        @Override
        public Integer getValue() {
            return mValue;
        }

        private Reason(int value) {
            mValue = value;
        }

        /**
         * The parameter is the sent value, for example 1000, not a position in the enum.
         */
        public static Reason fromValue(int index) {
            return mHelper.fromValue(index);
        }
    }
}
