/*
 * Image asset with a pixel size, built either from an explicit name, extension and dimensions or
 * from a MessagePack map value. It serializes back to a map with Extension and Name when set and
 * Size always.
 */
package com.evnenor.core.assets;

import MapValueLookup.WorkspaceManager;

import com.evnenor.core.types.MCSize;

import java.util.HashMap;
import java.util.Map;

import org.msgpack.value.Value;

public class MCImageAsset extends MCAsset {
    public MCSize size = null;

    public MCImageAsset()
    {
    }

    public MCImageAsset(Value value)
    {
        // Name and Extension end up null when their keys are absent, while a missing Size gives a
        // default-constructed MCSize rather than null.
        final Map<Value, Value> dict = value.asMapValue().map();

        Value valStr = WorkspaceManager.get("Name", dict);
        this.name = (valStr != null) ? valStr.asStringValue().asString() : null;

        valStr = WorkspaceManager.get("Extension", dict);
        this.extension = (valStr != null) ? valStr.asStringValue().asString() : null;

        Value sizeVal = WorkspaceManager.get("Size", dict);
        this.size = sizeVal != null ? new MCSize(sizeVal) : new MCSize();

        // Set last, so a subclass constructor such as MCThumbnailAsset's can replace it
        // afterwards.
        setType("MCImageAsset");
    }
    public MCImageAsset(String name, String extension, int width, int height)
    {
        this.name = name;
        this.extension = extension;
        this.size = new MCSize(width, height);
        setType("MCImageAsset");
    }

    @Override
    final public Map getMap(boolean collabModeOn) {
        Map<Object, Object> dict= super.getMap(collabModeOn);

        if(this.extension != null)
            ((HashMap) dict).put("Extension", this.extension);

        if(this.name != null)
            ((HashMap) dict).put("Name", this.name);

        // The size is written as MCSize's own map, nested under the single Size key.
        Map<Object, Object> mapSize = size.getMap(collabModeOn);
        ((HashMap) dict).put("Size", mapSize);

        return dict;
    }
}
