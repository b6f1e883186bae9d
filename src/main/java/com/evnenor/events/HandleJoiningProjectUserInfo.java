/*
 * Reports whether joining a project succeeded as a single boolean under "Success"; this class only
 * writes the map and has no fromMap.
 */
package com.evnenor.events;

import java.util.HashMap;
import java.util.Map;

public class HandleJoiningProjectUserInfo implements IUserInfo
{
    public final boolean success;

    public HandleJoiningProjectUserInfo(boolean success) {
        this.success = success;
    }

    @Override
    public final Map getMap(boolean shortMap) {
        Map map = new HashMap();
        map.put("Success", this.success);
        return map;
    }
}
