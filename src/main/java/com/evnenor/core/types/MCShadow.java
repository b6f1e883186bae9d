/*
 * Holds shadow settings: color, blur radius, x and y offsets, and visibility. It converts from
 * object maps and msgpack maps, and back to an object map. Both map constructors first set the
 * same defaults (null color, visible, zero radius and zero offsets) and then overwrite each field
 * the input supplies. getMap writes the keys the object-map constructor reads, with the color
 * nested as its own map.
 */
package com.evnenor.core.types;

import MapValueLookup.WorkspaceManager;

import com.evnenor.core.recording.mcie2.IMapObject;

import java.util.HashMap;
import java.util.Map;

import org.msgpack.value.Value;

public class MCShadow implements IMapObject
{
    public static final String JSON_KEY_SHADOW_IS_VISIBLE = "IsVisible";
    public static final String JSON_KEY_SHADOW_COLOR = "Color";
    public static final String JSON_KEY_SHADOW_RADIUS = "Radius";
    public static final String JSON_KEY_SHADOW_OffSETX = "OffsetX";
    public static final String JSON_KEY_SHADOW_OffSETY = "OffsetY";

    public MCColor mColor;
    public float mRadius;
    public float mOffsetX;
    public float mOffsetY;
    public boolean mIsVisible;
 
    /**
     * The MCColor instance is shared rather than copied, so changing that color object affects
     * both shadows.
     */
    public MCShadow(MCShadow copyShadow)
    {
        this(copyShadow.mColor, copyShadow.mIsVisible, copyShadow.mRadius, copyShadow.mOffsetX, copyShadow.mOffsetY);
    }   

    public MCShadow(MCColor color, boolean isVisible, float radius, float offsetX, float offsetY)
    {
        mColor = color;
        mIsVisible = isVisible;
        mRadius = radius;
        mOffsetX = offsetX;
        mOffsetY = offsetY;
    }

    @SuppressWarnings("unchecked")
    public MCShadow(final Map<Object, Object> data)
    {
        mColor = null;
        mIsVisible = true;
        mRadius = 0.0f;
        mOffsetX = 0.0f;
        mOffsetY = 0.0f;
        // Each field is read in its own try block, so a bad or missing value leaves only that
        // field at its default while the rest are still read.
        if (data != null)
        {
            try
            {
                Map<Object, Object> color = (Map) data.get(JSON_KEY_SHADOW_COLOR);
                mColor = new MCColor(color);
            }
            catch (Exception e)
            {
            }
            try
            {
                // The cast unboxes the value. A missing key throws NullPointerException and a
                // non-Boolean value throws ClassCastException; both are caught, so visibility
                // stays true.
                mIsVisible = (boolean) data.get(JSON_KEY_SHADOW_IS_VISIBLE);
            }
            catch (Exception e)
            {
            }
            try
            {
                mRadius = Float.valueOf(data.get(JSON_KEY_SHADOW_RADIUS).toString());
            }
            catch (Exception e)
            {
            }
            try
            {
                mOffsetX = Float.valueOf(data.get(JSON_KEY_SHADOW_OffSETX).toString());
            }
            catch (Exception e)
            {
            }
            try
            {
                mOffsetY = Float.valueOf(data.get(JSON_KEY_SHADOW_OffSETY).toString());
            }
            catch (Exception e)
            {
            }
        }
    }

    public MCShadow(final Value value)
    {
        mColor = null;
        mIsVisible = true;
        mRadius = 0.0f;
        mOffsetX = 0.0f;
        mOffsetY = 0.0f;
        if (value != null && value.isMapValue())
        {
            final Map<Value,Value> map = value.asMapValue().map();

            final Value color = WorkspaceManager.lookup(JSON_KEY_SHADOW_COLOR,map);
            mColor = new MCColor(color);

            Value valueProperty = WorkspaceManager.lookup(JSON_KEY_SHADOW_IS_VISIBLE,map);
            // Here a missing key gives false, whereas the object-map constructor defaults
            // visibility to true. A non-boolean value throws from asBooleanValue.
            mIsVisible = valueProperty != null && valueProperty.asBooleanValue().getBoolean();

            valueProperty = WorkspaceManager.lookup(JSON_KEY_SHADOW_RADIUS,map);
            // Read as float, so a radius of 2.7 stays 2.7. The same applies to both
            // offsets.
            mRadius = valueProperty != null ? valueProperty.asNumberValue().toFloat() : 0.0f;

            valueProperty = WorkspaceManager.lookup(JSON_KEY_SHADOW_OffSETX,map);
            mOffsetX = valueProperty != null ? valueProperty.asNumberValue().toFloat() : 0.0f;

            valueProperty = WorkspaceManager.lookup(JSON_KEY_SHADOW_OffSETY,map);
            mOffsetY = valueProperty != null ? valueProperty.asNumberValue().toFloat() : 0.0f;

        }
    }

    @Override
    public Map<Object, Object> getMap(boolean prettyCoordinates)
    {
        Map<Object, Object> result = new HashMap<>();

        result.put(JSON_KEY_SHADOW_COLOR, this.mColor.getMap(prettyCoordinates));
        result.put(JSON_KEY_SHADOW_RADIUS, this.mRadius);
        result.put(JSON_KEY_SHADOW_OffSETX, this.mOffsetX);
        result.put(JSON_KEY_SHADOW_OffSETY, this.mOffsetY);
        result.put(JSON_KEY_SHADOW_IS_VISIBLE, this.mIsVisible);

        return result;
    }
}
