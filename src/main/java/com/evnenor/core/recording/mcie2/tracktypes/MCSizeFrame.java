/*
 * Frame that holds a single width and height, written to a map as a nested size map under the key
 * "s". The getters return -1 when no size is set.
 */
package com.evnenor.core.recording.mcie2.tracktypes;

import com.evnenor.core.types.MCSize;

import java.util.HashMap;
import java.util.Map;

public class MCSizeFrame implements MCIFrame
{
    private static final String JSON_TRACK_SIZE_KEY = "s";

    private MCSize mSize = null;

    public MCSizeFrame(){
        mSize = new MCSize();
    }

    public MCSizeFrame(MCSize inSize){
        mSize = inSize;
    }

    public MCSizeFrame(float inWidth, float inHeight){
        mSize = new MCSize(inWidth, inHeight);
    }

    public MCSizeFrame(double inWidth, double inHeight){
        mSize = new MCSize(inWidth, inHeight);
    }


    /**
     * The source must be an MCSizeFrame, or the cast throws ClassCastException; the size is copied
     * through the MCSize constructor rather than shared.
     */
    public MCSizeFrame(MCIFrame inSrc) {
        mSize = new MCSize(((MCSizeFrame)inSrc).getSize());
    }

    public void deserializeFromMap(Map<Object,Object> inMap)
    {
        // Expects a nested map with "Width" and "Height" keys. Each value is parsed from its
        // string form, so any numeric type works, e.g. an Integer 640 becomes 640.0f. A missing
        // key throws NullPointerException.
        Map<Object, Object> sizeDictionary = (Map<Object, Object>)inMap.get(JSON_TRACK_SIZE_KEY);

        float width = (float)Double.parseDouble(sizeDictionary.get("Width").toString());
        float height = (float)Double.parseDouble(sizeDictionary.get("Height").toString());

        mSize = new MCSize(width, height);
    }

    public float getHeight()
    {
        // -1 stands for no size; a real size keeps its own height.
        return mSize==null ? -1f : mSize.mHeight;
    }

    public Map<Object,Object> getMap(boolean inFull)
    {
        Map<Object,Object> map = new HashMap<>();
        map.put(JSON_TRACK_SIZE_KEY, mSize.getMap(inFull));

        return map;
    }

    public MCSize getSize()
    {
        return mSize;
    }

    public float getWidth()
    {
        return mSize == null ? -1f : mSize.mWidth;
    }

    public void setSize(MCSize size)
    {
        mSize = size;
    }

    @Override
    public String toString(){
        return mSize.toString();
    }
}
