/*
 * Audio asset carrying a duration. getMap always adds Duration, and adds Extension and Name only
 * when set, on top of the base Type and UniqueID.
 */
package com.evnenor.core.assets;

import java.util.Map;

public class MCAudioAsset extends  MCAsset {
    public float duration = 0;
    public MCAudioAsset()
    {
        setType("MCAudioAsset");
    }
    public MCAudioAsset(float duration, String extension, String name)
    {
        this.duration = duration;
        this.extension = extension;
        this.name = name;
        setType("MCAudioAsset");
    }
    @Override
    final public Map getMap(boolean collabModeOn) {
        Map<Object, Object> mapDict = super.getMap(collabModeOn);
        // Boxed as a Float; it is 0 unless a constructor or caller set it.
        mapDict.put("Duration", this.duration);

        if (this.extension != null)
            mapDict.put("Extension", this.extension);
        if (this.name != null)
            mapDict.put("Name", this.name);

        return mapDict;
    }

    public MCAudioAsset(int i) {}
}
