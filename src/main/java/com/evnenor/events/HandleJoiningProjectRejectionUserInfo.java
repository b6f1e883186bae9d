/*
 * Reports why a request to join a project was refused. The reason is sent as its enum's integer
 * under "Reason", and fromMap maps that integer back through the enum.
 */
package com.evnenor.events;

import com.evnenor.utility.EnumValueHelper;
import com.evnenor.utility.MessagePackExtractor;

import java.util.HashMap;
import java.util.Map;

import org.msgpack.value.Value;

public class HandleJoiningProjectRejectionUserInfo implements IUserInfo
{
    public final Reason reason;

    public HandleJoiningProjectRejectionUserInfo(Reason reason) {
        this.reason = reason;
    }

    @Override
    public final Map getMap(boolean shortMap) {
        Map map = new HashMap();
        // getValue is the constant's ordinal, so Recording is sent as 0; adding constants before
        // it would change that number.
        map.put("Reason", this.reason.getValue());
        return map;
    }

    public static HandleJoiningProjectRejectionUserInfo fromMap(Map<Value, Value> map) {
        return new HandleJoiningProjectRejectionUserInfo(Reason.fromValue(new MessagePackExtractor().getInteger("Reason", map).intValue()));
    }

    public enum Reason implements EnumValueHelper.IEnum<Integer>
    {
        Recording;

        /**
         * Built once from all the constants; fromValue delegates to it.
         */
        private static final EnumValueHelper<Integer, Reason> mHelper = new EnumValueHelper<>(Reason.values());

        @Override
        public Integer getValue() {
            return ordinal();
        }

        public static Reason fromValue(int index) {
            return mHelper.fromValue(index);
        }
    }
}
