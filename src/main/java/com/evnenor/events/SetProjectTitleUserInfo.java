/*
 * Records a project rename as old and new title strings under "OldTitle" and "NewTitle", read back
 * by the same keys.
 */
package com.evnenor.events;

import com.evnenor.utility.MessagePackExtractor;

import java.util.HashMap;
import java.util.Map;

import org.msgpack.value.Value;

public class SetProjectTitleUserInfo implements IUserInfo
{
    public final String oldTitle;
    public final String newTitle;

    public SetProjectTitleUserInfo(String oldTitle, String newTitle) {
        this.oldTitle = oldTitle;
        this.newTitle = newTitle;
    }

    @Override
    public final Map getMap(boolean shortMap) {
        Map map = new HashMap();
        map.put("OldTitle", this.oldTitle);
        map.put("NewTitle", this.newTitle);
        return map;
    }

    public static SetProjectTitleUserInfo fromMap(Map<Value, Value> map) {
        MessagePackExtractor extractor = new MessagePackExtractor();
        // The titles are read old first, matching the constructor's order; swapping them would
        // silently reverse the rename.
        return new SetProjectTitleUserInfo(extractor.getString("OldTitle", map), extractor.getString("NewTitle", map));
    }
}
