/*
 * Video asset holding a duration, frame size and affine transform. getMap adds Extension and Name
 * when set, and always writes Duration, Size and Transform, the last two as nested maps.
 */
package com.evnenor.core.assets;

import com.evnenor.core.recording.mcie2.tracktypes.MCAffineTransform;
import com.evnenor.core.types.MCSize;

import java.util.HashMap;
import java.util.Map;

public class MCVideoAsset extends MCAsset {
    /**
     * Boxed, so it can be null; getMap then stores a null Duration, which HashMap accepts.
     */
    public Float duration = null;
    public MCSize size = null;
    public MCAffineTransform transform = null;
    public MCVideoAsset()
    {
    }

    public MCVideoAsset(String name, String extension, Float duration, int width, int height, MCAffineTransform transform)
    {
        this.name = name;
        this.extension = extension;
        this.duration = duration;
        // Width and height are wrapped in a new MCSize, while the transform reference is stored as
        // passed.
        size = new MCSize(width, height);
        this.transform = transform;
        setType("MCVideoAsset");
    }

    @Override
    final public Map getMap(boolean collabModeOn) {
        Map<Object, Object> dict = super.getMap(collabModeOn);

        if(this.extension != null)
            ((HashMap) dict).put("Extension", this.extension);
        if(this.name != null)
            ((HashMap) dict).put("Name", this.name);

        ((HashMap) dict).put("Duration", this.duration);
        ((HashMap) dict).put("Size", this.size.getMap(collabModeOn));
        ((HashMap) dict).put("Transform", this.transform.getMap(collabModeOn));

        return dict;
    }
}
