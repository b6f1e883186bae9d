/*
 * Tells a peer to resume work, giving a reason and a base for unique ids. getMap writes both as
 * integers, and fromMap rebuilds the enum from its number.
 */
package com.evnenor.events;

import com.evnenor.utility.EnumValueHelper;
import com.evnenor.utility.MessagePackExtractor;

import java.util.HashMap;
import java.util.Map;

import org.msgpack.value.Value;

public class ResumeWorkUserInfo implements IUserInfo
{
    public final Reason reason;
    public final int uniqueIdBase;

    public ResumeWorkUserInfo(Reason reason, int uniqueIdBase) {
        this.reason = reason;
        // Stored as given; nothing here checks its range.
        this.uniqueIdBase = uniqueIdBase;
    }

    @Override
    public final Map getMap(boolean shortMap) {
        Map map = new HashMap();
        map.put("Reason", this.reason.getValue());
        map.put("UniqueIdBase", this.uniqueIdBase);
        return map;
    }

    public static ResumeWorkUserInfo fromMap(Map<Value, Value> map) {
        MessagePackExtractor extractor = new MessagePackExtractor();
        // Both keys must be present: if getInteger returned null for either, the intValue call
        // would throw.
        return new ResumeWorkUserInfo(Reason.fromValue(extractor.getInteger("Reason", map).intValue()),
                extractor.getInteger("UniqueIdBase", map).intValue());
    }

    public enum Reason implements EnumValueHelper.IEnum<Integer>
    {
        AfterSuspend,
        AfterJoin;

        private static final EnumValueHelper<Integer, Reason> mHelper = new EnumValueHelper<>(Reason.values());

        @Override
        public Integer getValue() {
            // Values are ordinals, so AfterSuspend is 0 and AfterJoin is 1; reordering the
            // constants changes what is sent.
            return ordinal();
        }

        public static Reason fromValue(int index) {
            return mHelper.fromValue(index);
        }
    }
}
