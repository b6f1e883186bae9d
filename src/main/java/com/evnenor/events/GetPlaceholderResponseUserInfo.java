/*
 * Holds a byte payload set after construction and writes it under "Data"; data that was never set
 * is written as null.
 */
package com.evnenor.events;

import java.util.HashMap;
import java.util.Map;

public class GetPlaceholderResponseUserInfo implements IUserInfo
{
    public byte[] data;

    @Override
    public final Map getMap(boolean shortMap) {
        Map map = new HashMap();
        map.put("Data", this.data);
        return map;
    }
}
