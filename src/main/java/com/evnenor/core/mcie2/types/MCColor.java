/*
 * Holds a color as one packed ARGB int and converts it to and from a map whose R, G, B and A
 * entries are fractions from 0 to 1. Both readers scale each fraction by 255 and drop the
 * decimals, while getMap divides by 255. A round trip can therefore drift slightly: 0.5 reads as
 * 127 and writes back as about 0.498.
 */
package com.evnenor.core.mcie2.types;

import android.graphics.Color;

import com.evnenor.core.recording.mcie2.IMapObject;

import java.util.HashMap;
import java.util.Map;

import org.msgpack.value.Value;

import MapValueLookup.WorkspaceManager;

public class MCColor implements IMapObject
{
    // JSON KEYS
    public static final String JSON_KEY_COLOR_R = "R";
    public static final String JSON_KEY_COLOR_G = "G";
    public static final String JSON_KEY_COLOR_B = "B";
    public static final String JSON_KEY_COLOR_A = "A";

    public int mColor = 0;

    public MCColor(int color) {
        mColor = color;
    }

    public MCColor(MCColor color) {
        mColor = color.getValue();
    }


    public MCColor(Value value)
    {
        if (value != null && value.isMapValue())
        {
            Map<Value, Value> map = value.asMapValue().map();

            Value rValue = WorkspaceManager.get(JSON_KEY_COLOR_R, map);
            Value gValue = WorkspaceManager.get(JSON_KEY_COLOR_G, map);
            Value bValue = WorkspaceManager.get(JSON_KEY_COLOR_B, map);
            Value aValue = WorkspaceManager.get(JSON_KEY_COLOR_A, map);

            // A missing color channel becomes 0, but a missing alpha becomes 255, so an absent A
            // key gives an opaque color.
            int r = rValue != null ? (int) (255 * rValue.asNumberValue().toFloat()) : 0;
            int g = gValue != null ? (int) (255 * gValue.asNumberValue().toFloat()) : 0;
            int b = bValue != null ? (int) (255 * bValue.asNumberValue().toFloat()) : 0;
            int a = aValue != null ? (int) (255 * aValue.asNumberValue().toFloat()) : 255;

            mColor = Color.argb(a, r, g, b);
        }
    }

    public MCColor(Map<Object, Object> map)
    {
        // Unlike the Value reader, every channel here starts at 0, alpha included, so a missing or
        // unreadable A key yields a fully transparent color. Each key is read in its own try, so
        // one bad entry leaves the rest intact.
        float a = 0f;
        float r = 0f;
        float g = 0f;
        float b = 0f;

        if (map != null)
        {
            try
            {
                a = 255 * Float.valueOf(map.get(JSON_KEY_COLOR_A).toString());
            }
            catch (Exception e)
            {
                // Only the alpha failure prints a stack trace; the other channels fail silently.
                e.printStackTrace();
            }

            try
            {
                r = 255 * Float.valueOf(map.get(JSON_KEY_COLOR_R).toString());
            }
            catch (Exception e)
            {

            }

            try
            {
                g = 255 * Float.valueOf(map.get(JSON_KEY_COLOR_G).toString());
            }
            catch (Exception e)
            {

            }

            try
            {
                b = 255 * Float.valueOf(map.get(JSON_KEY_COLOR_B).toString());
            }
            catch (Exception e)
            {

            }
        }

        mColor = Color.argb((int) a, (int) r, (int) g, (int) b);
    }

    public int getValue()
    {
        return mColor;
    }

    @Override
    public Map<Object, Object> getMap(boolean returnNaNValues)
    {
        // Channels come back as 0 to 255 and are written below as fractions.
        float a = (float) Color.alpha(mColor);
        float r = (float) Color.red(mColor);
        float g = (float) Color.green(mColor);
        float b = (float) Color.blue(mColor);

        HashMap<Object,Object> map = new HashMap<Object, Object>();
        map.put(JSON_KEY_COLOR_A, a / 255);
        map.put(JSON_KEY_COLOR_R, r / 255);
        map.put(JSON_KEY_COLOR_G, g / 255);
        map.put(JSON_KEY_COLOR_B, b / 255);

        return map;
    }

}
