/*
 * Carries the id of an operation to cancel as raw bytes. getMap writes it under "OperationID", and
 * fromMap reads it back as binary.
 */
package com.evnenor.events;

import com.evnenor.utility.MessagePackExtractor;

import java.util.HashMap;
import java.util.Map;

import org.msgpack.value.Value;

public class CancelOperationUserInfo implements IUserInfo
{
    public final byte[] operationId;

    public CancelOperationUserInfo(byte[] operationId) {
        // The array is stored as passed, so later changes by the caller show up in the map.
        this.operationId = operationId;
    }

    @Override
    public final Map getMap(boolean shortMap) {
        Map map = new HashMap();
        map.put("OperationID", this.operationId);
        return map;
    }

    public static CancelOperationUserInfo fromMap(Map<Value, Value> map) {
        return new CancelOperationUserInfo(new MessagePackExtractor().getBinary("OperationID", map));
    }
}
