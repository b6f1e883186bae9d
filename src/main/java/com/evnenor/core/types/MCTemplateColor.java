/*
 * Holds a template's fill and stroke colors and converts them to and from map form: the
 * constructors read both colors from another instance, a plain map or a MessagePack map, and
 * getMap writes them back under the same two keys that the plain-map constructor reads.
 */
package com.evnenor.core.types;

import MapValueLookup.WorkspaceManager;

import com.evnenor.core.recording.mcie2.IMapObject;

import java.util.HashMap;
import java.util.Map;

import org.msgpack.value.Value;

/**
 * One fill and stroke color pair of a template. Both may be null when built directly, and getMap
 * then throws.
 */
public class MCTemplateColor implements IMapObject
{
    public static final String JSON_KEY_FILL_COLOR = "FillColor";
    public static final String JSON_KEY_STROKE_COLOR = "StrokeColor";

    /**
     * Public and mutable; the two-argument constructor stores the objects it is given, so the
     * caller and this instance share them.
     */
    public MCColor mFillColor = null;
    public MCColor mStrokeColor = null;

    public MCTemplateColor(MCColor fillColor, MCColor strokeColor)
    {
        mFillColor = fillColor;
        mStrokeColor = strokeColor;
    }

    public MCTemplateColor(MCTemplateColor src)
    {
        mFillColor = new MCColor(src.mFillColor);
        mStrokeColor = new MCColor(src.mStrokeColor);
    }

    /**
     * A missing key passes null to MCColor. A non-map value throws ClassCastException.
     */
    public MCTemplateColor(Map<Object, Object> userInfo)
    {
        mFillColor = new MCColor((Map<Object, Object>) userInfo.get(JSON_KEY_FILL_COLOR));
        mStrokeColor = new MCColor((Map<Object, Object>) userInfo.get(JSON_KEY_STROKE_COLOR));
    }

    public MCTemplateColor(Value value)
    {
        // asMapValue throws if value is not a MessagePack map; each color is then built from
        // whatever WorkspaceManager.getMapValue returns for its key.
        Map<Value, Value> values = value.asMapValue().map();
        mFillColor = new MCColor(WorkspaceManager.getMapValue(JSON_KEY_FILL_COLOR, values));
        mStrokeColor = new MCColor(WorkspaceManager.getMapValue(JSON_KEY_STROKE_COLOR, values));
    }

    @Override
    public Map<Object, Object> getMap(boolean asMC)
    {
        HashMap<Object, Object> map = new HashMap<>();

        // asMC is passed on unchanged to both colors.
        map.put(JSON_KEY_FILL_COLOR, mFillColor.getMap(asMC));
        map.put(JSON_KEY_STROKE_COLOR, mStrokeColor.getMap(asMC));

        return map;
    }
}
