/*
 * Shadow settings (an optional color, visibility, radius and x/y offset) are read from a msgpack
 * map Value or a plain Map keyed by the JSON_KEY_ constants, and written back by getMap. Fields
 * start as visible, with zero radius and offsets and no color, and each reader overwrites only
 * what it can parse. The copy constructor shares the source's color object instead of copying it.
 */
package com.evnenor.core.mcie2.types;

import MapValueLookup.WorkspaceManager;

import com.evnenor.core.recording.mcie2.IMapObject;

import java.util.HashMap;
import java.util.Map;

import org.msgpack.value.Value;

public class MCShadow implements IMapObject
{
    /**
     * Stays null unless set; getMap leaves out the color entry when it is null.
     */
    public MCColor mColor = null; //nullable
    public static final String JSON_KEY_SHADOW_COLOR = "Color";

    public boolean mIsVisible = true;
    public static final String JSON_KEY_SHADOW_IS_VISIBLE = "IsVisible";

    public float mRadius = 0f;
    public static final String JSON_KEY_SHADOW_RADIUS = "Radius";

    public float mOffsetX = 0f;
    public static final String JSON_KEY_SHADOW_OffSETX = "OffsetX";

    public float mOffsetY = 0f;
    public static final String JSON_KEY_SHADOW_OffSETY = "OffsetY";

    public MCShadow(MCColor color, boolean isVisible, float radius, float offsetX, float offsetY)
    {
        mColor = color;
        mIsVisible = isVisible;
        mRadius = radius;
        mOffsetX = offsetX;
        mOffsetY = offsetY;
    }

    @SuppressWarnings("static-access")
	public MCShadow(Value val)
    {
        // Null or non-map input keeps the defaults: visible, no color and zero sizes.
        if (val == null || !val.isMapValue())
            return;

        Map<Value, Value> value = val.asMapValue().map();

        Value color = WorkspaceManager.getMapValue(JSON_KEY_SHADOW_COLOR, value);
        // A new MCColor is assigned even when the Color key is absent, so after this constructor
        // mColor is non-null and getMap writes a Color entry.
        mColor = new MCColor(color);
        
        val = WorkspaceManager.getMapValue(JSON_KEY_SHADOW_IS_VISIBLE, value);
        // A missing IsVisible reads as false here, while the field default and the Map constructor
        // keep true. A non-boolean entry makes asBooleanValue throw.
        mIsVisible = (val != null && val.asBooleanValue().getBoolean()) ? true : false;

        val = WorkspaceManager.getMapValue(JSON_KEY_SHADOW_RADIUS, value);
        // Read as float, so a radius of 2.7 stays 2.7. The same applies to both offsets.
        mRadius = (val != null) ? val.asNumberValue().toFloat() : 0;

        val = WorkspaceManager.getMapValue(JSON_KEY_SHADOW_OffSETX, value);
        mOffsetX = (val != null) ? val.asNumberValue().toFloat() : 0;

        val = WorkspaceManager.getMapValue(JSON_KEY_SHADOW_OffSETY, value);
        mOffsetY = (val != null) ? val.asNumberValue().toFloat() : 0;
    }

    public MCShadow(Map<Object, Object> value)
    {
        if (value != null)
        {
            // Every field has its own try, so one bad entry does not stop the rest, and each
            // failure keeps that field's default.
            try
            {
                Map color = (Map) value.get(JSON_KEY_SHADOW_COLOR);
                mColor = new MCColor(color);
            }
			catch (Exception e)
			{

			}

            try
            {
                // A missing key unboxes null and throws NullPointerException, and a string such as
                // "false" fails the cast. Both are caught, so mIsVisible stays true.
                mIsVisible = (Boolean) value.get(JSON_KEY_SHADOW_IS_VISIBLE);

            }
			catch (Exception e)
			{

			}

            try
            {
                // Going through toString accepts Float, Double, Integer or numeric strings alike,
                // so an Integer 3 becomes 3.0.
                mRadius = Float.valueOf(value.get(JSON_KEY_SHADOW_RADIUS).toString());
            }
			catch (Exception e)
			{

			}

            try
            {
                mOffsetX = Float.valueOf(value.get(JSON_KEY_SHADOW_OffSETX).toString());
            }
			catch (Exception e)
			{

			}

            try
            {
                mOffsetY = Float.valueOf(value.get(JSON_KEY_SHADOW_OffSETY).toString());
            }
			catch (Exception e)
			{

			}
        }
    }

    public MCShadow(MCShadow shadow)
    {
        // The shadow's MCColor object is shared, so later edits to that color show up in both
        // shadows.
        this(shadow.mColor, shadow.mIsVisible, shadow.mRadius, shadow.mOffsetX, shadow.mOffsetY);
    }

    @Override
    public Map<Object, Object> getMap(boolean includeTexts)
    {
        Map<Object, Object> retVal = new HashMap<Object, Object>();

        if (mColor != null)
            retVal.put(JSON_KEY_SHADOW_COLOR, mColor.getMap(includeTexts));
        // Values go in as boxed Float and Boolean, which the Map constructor parses back through
        // toString and a Boolean cast.
        retVal.put(JSON_KEY_SHADOW_RADIUS, mRadius);
        retVal.put(JSON_KEY_SHADOW_OffSETX, mOffsetX);
        retVal.put(JSON_KEY_SHADOW_OffSETY, mOffsetY);
        retVal.put(JSON_KEY_SHADOW_IS_VISIBLE, mIsVisible);

        return retVal;
    }

}
