/*
 * Holds one packed ARGB color int and converts it to and from four forms: the int itself, a map of
 * 0..1 float channels under the keys A, R, G and B, a MessagePack map value, and an Android
 * Parcel. Map and MessagePack input scale each channel by 255 and truncate it before packing with
 * Color.argb. getMap divides each 8-bit channel by 255 to go back. The Parcel form is just the
 * int, written by writeToParcel and read back by the Parcel constructor through CREATOR.
 */
package com.evnenor.core.types;

import MapValueLookup.WorkspaceManager;

import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.ColorInt;

import com.evnenor.core.recording.mcie2.IMapObject;

import java.util.HashMap;
import java.util.Map;

import org.msgpack.value.Value;

public class MCColor implements IMapObject,Parcelable
{
    public static final String JSON_KEY_COLOR_A = "A";
    public static final String JSON_KEY_COLOR_R = "R";
    public static final String JSON_KEY_COLOR_G = "G";
    public static final String JSON_KEY_COLOR_B = "B";

    @ColorInt
    public int    mColor      = 0;

    public MCColor(@ColorInt int color)
    {
        mColor =  color;
    }

    public MCColor(MCColor color)
    {
        mColor = color.getValue();
    }


    /**
     * Each channel is parsed in its own try, so a bad channel leaves only that channel at 0. A
     * missing key fails because get returns null and toString throws, and unparsable text fails
     * too. A missing alpha therefore gives a fully transparent color, and a null map gives 0.
     * Example: A "1.0" and R "0.5" give alpha 255 and red 127, since 127.5 truncates.
     */
    public MCColor(Map<Object, Object> mapJSONColor) {
        float a = 0.0f;
        float r = 0.0f;
        float g = 0.0f;
        float b = 0.0f;
        if(mapJSONColor != null) {
            try {
                a = Float.valueOf(mapJSONColor.get(MCColor.JSON_KEY_COLOR_A).toString()) * 255.0f;
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                r = Float.valueOf(mapJSONColor.get(MCColor.JSON_KEY_COLOR_R).toString()) * 255.0f;
            } catch (Exception e) {
            }

            try {
                g = Float.valueOf(mapJSONColor.get(MCColor.JSON_KEY_COLOR_G).toString()) * 255.0f;
            } catch (Exception e) {
            }

            try {
                b = Float.valueOf(mapJSONColor.get(MCColor.JSON_KEY_COLOR_B).toString()) * 255.0f;
            } catch (Exception e) {
            }
        }

        mColor = Color.argb((int)a, (int)r, (int)g, (int)b);
    }

    /**
     * Unlike the map constructor, a missing alpha defaults to 255 (opaque) here. A null or non-map
     * value leaves mColor at its initial 0.
     */
    public MCColor(Value colorValue)
    {
        if (colorValue != null && colorValue.isMapValue()) {

            Map<Value,Value> values = colorValue.asMapValue().map();

            Value rValue = WorkspaceManager.getMapValue(JSON_KEY_COLOR_R,values);
            Value gValue = WorkspaceManager.getMapValue(JSON_KEY_COLOR_G,values);
            Value bValue = WorkspaceManager.getMapValue(JSON_KEY_COLOR_B,values);
            Value aValue = WorkspaceManager.getMapValue(JSON_KEY_COLOR_A,values);

            int r =  (rValue != null ) ? (int)(rValue.asNumberValue().toFloat() * 255.0f) : 0;
            int g =  (gValue != null ) ? (int)(gValue.asNumberValue().toFloat() * 255.0f) : 0;
            int b =  (bValue != null ) ? (int)(bValue.asNumberValue().toFloat() * 255.0f) : 0;
            int a =  (aValue != null ) ? (int)(aValue.asNumberValue().toFloat() * 255.0f) : 255;

            mColor = Color.argb(a,r,g,b);
        }
    }

    public MCColor(Parcel in) {
        mColor = in.readInt();
    }

    public static final Creator<MCColor> CREATOR = new Creator<MCColor>() {
        @Override
        public MCColor createFromParcel(final Parcel in) {
            return new MCColor(in);
        }

        @Override
        public MCColor[] newArray(final int size) {
            return new MCColor[size];
        }
    };

    public int getValue() {
        return mColor;
    }

    @Override
    public Map<Object, Object> getMap(final boolean addIdentifier) {
        Map<Object, Object> mapJSONColor = new HashMap<Object, Object>();

        mapJSONColor.put(MCColor.JSON_KEY_COLOR_A, (float)Color.alpha(mColor)/ 255.0f);
        mapJSONColor.put(MCColor.JSON_KEY_COLOR_R, (float)Color.red(mColor)/ 255.0f);
        mapJSONColor.put(MCColor.JSON_KEY_COLOR_G, (float)Color.green(mColor)/ 255.0f);
        mapJSONColor.put(MCColor.JSON_KEY_COLOR_B, (float)Color.blue(mColor)/ 255.0f);

        return mapJSONColor;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeInt(mColor);
    }
}
