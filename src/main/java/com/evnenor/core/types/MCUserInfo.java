/*
 * Holds a key, a type string and an MCColor value, built directly, from a plain Java map or from a
 * MessagePack map value. Both parsing constructors start all three fields at null and fill each
 * one independently, so partly malformed input yields a partly filled object. getMap returns a new
 * empty map, so none of the fields are written out through it.
 */
package com.evnenor.core.types;

import MapValueLookup.WorkspaceManager;

import com.evnenor.core.recording.mcie2.IMapObject;

import java.util.HashMap;
import java.util.Map;

import org.msgpack.value.MapValue;
import org.msgpack.value.Value;

public class MCUserInfo implements IMapObject
{
    public static final String JSON_KEY_KEY = "Key";
    public static final String JSON_KEY_TYPE = "Type";
    public static final String JSON_KEY_VALUE = "Value";

    public static final String JSON_KEY_MCCOLOR = "MCColor";

    public String mKey;
    public String mType;
    public MCColor mValue;

    public static final String JSON_KEY_BACKGROUND_COLOR = "BackgroundColor";

    public static final String JSON_KEY_STROKE_COLOR_1 = "StrokeColor1";
    public static final String JSON_KEY_FILL_COLOR_1 = "FillColor1";

    public static final String JSON_KEY_STROKE_COLOR_2 = "StrokeColor2";
    public static final String JSON_KEY_FILL_COLOR_2 = "FillColor2";

    public static final String JSON_KEY_STROKE_COLOR_3 = "StrokeColor3";
    public static final String JSON_KEY_FILL_COLOR_3 = "FillColor3";


    public MCUserInfo(final String key, String type, MCColor mcColor) {
        mKey = key;
        mType = type;
        mValue = mcColor;
    }

    /**
     * A missing key makes toString throw on null, which is swallowed, so that field stays null.
     */
    public MCUserInfo(final Map<Object, Object> dictionary) {
        mKey = null;
        mType = null;
        mValue = null;
        try
        {
            mKey = dictionary.get(JSON_KEY_KEY).toString();
        }
        catch (final Exception ex)
        {

        }

        try
        {
            mType = dictionary.get(JSON_KEY_TYPE).toString();
        }
        catch (final Exception ex)
        {

        }

        try
        {
            // If the entry is not a Map the cast throws ClassCastException, which is caught, and
            // mValue stays null.
            final Map<Object, Object> mcColor = (Map<Object, Object>) dictionary.get(JSON_KEY_VALUE);
            mValue = new MCColor(mcColor);
        }
        catch (final Exception ex)
        {

        }
    }

    public MCUserInfo(final Value value)
    {
        mKey = null;
        mType = null;
        mValue = null;
        // Null or non-map input leaves all three fields null.
        if (value == null || !value.isMapValue())
        {
            return;
        }
        final MapValue mapValue = value.asMapValue();
        final Map<Value, Value> map = mapValue.map();

        // A null result from the lookup is treated as an absent entry and gives a null field.
        Value subvalue = WorkspaceManager.getValueByKey(JSON_KEY_KEY, map);

        // asStringValue throws if the entry is not a MessagePack string; nothing here catches it,
        // so it leaves the constructor.
        mKey = (subvalue != null) ? subvalue.asStringValue().asString() : null;

        subvalue = WorkspaceManager.getValueByKey(JSON_KEY_TYPE, map);
        mType = (subvalue != null) ? subvalue.asStringValue().asString() : null;

        subvalue = WorkspaceManager.getValueByKey(JSON_KEY_VALUE, map);
        mValue = (subvalue != null) ? new MCColor(subvalue) : null;
    }

    @Override
    public Map<Object, Object> getMap(final boolean b) {
        return new HashMap<>();
    }
}
