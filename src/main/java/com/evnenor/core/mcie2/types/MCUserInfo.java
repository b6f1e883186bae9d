/*
 * Holds one user-info entry: a string key, a string type and an MCColor value. It can be read from
 * a generic Map or from a msgpack map Value. Both readers start every field at null and fill each
 * one separately, so a missing or malformed part leaves only that field null.
 */
package com.evnenor.core.mcie2.types;

import com.evnenor.core.recording.mcie2.IMapObject;

import java.util.HashMap;
import java.util.Map;

import org.msgpack.value.Value;

import MapValueLookup.WorkspaceManager;

public class MCUserInfo implements IMapObject {

    public static final String JSON_KEY_KEY   = "Key";
    public static final String JSON_KEY_TYPE  = "Type";
    public static final String JSON_KEY_VALUE = "Value";
    public static final String JSON_KEY_MCCOLOR = "MCColor";

    public static final String JSON_KEY_STROKE_COLOR_1 = "StrokeColor1";
    public static final String JSON_KEY_FILL_COLOR_1 = "FillColor1";
    public static final String JSON_KEY_STROKE_COLOR_2 = "StrokeColor2";
    public static final String JSON_KEY_FILL_COLOR_2 = "FillColor2";
    public static final String JSON_KEY_STROKE_COLOR_3 = "StrokeColor3";
    public static final String JSON_KEY_FILL_COLOR_3 = "FillColor3";
    public static final String JSON_KEY_BACKGROUND_COLOR = "BackgroundColor";

    public String mKey;
    public String mType;
    public MCColor mValue;

    public MCUserInfo(String key, String type, MCColor value) {
        mKey = null;
        mType = null;
        mValue = null;

        mKey = key;
        mType = type;
        mValue = value;
    }

    public MCUserInfo(Map<Object, Object> userInfo) {
        mKey = null;
        mType = null;
        mValue = null;

        // Each field has its own try block, so a failure on one does not stop the others. A null
        // userInfo makes every get throw and leaves all three fields null. Key and Type accept any
        // object through its toString.
        try {
            mKey = userInfo.get(JSON_KEY_KEY).toString();

        } catch (Exception e) {
        }

        try {
            mType = userInfo.get(JSON_KEY_TYPE).toString();

        } catch (Exception e) {
        }

        try {
            // An entry that is not a Map throws ClassCastException here. The exception is caught
            // and mValue stays null.
            Map<Object, Object> map = (Map<Object, Object>)userInfo.get(JSON_KEY_VALUE);
            mValue = new MCColor(map);
        } catch (Exception e) {
        }
    }

    public MCUserInfo (Value c) {
        super();
        mKey = null;
        mType = null;
        mValue = null;

        // Unlike the Map constructor, this path does not catch errors: a Key or Type that is not a
        // msgpack string throws from asStringValue.
        if (c == null || !c.isMapValue()){
            return;
        }

        Map<Value,Value> map = c.asMapValue().map();
        Value value = WorkspaceManager.get(JSON_KEY_KEY, map);
        mKey = value != null ?  value.asStringValue().asString() : null;
        value = WorkspaceManager.get(JSON_KEY_TYPE, map);
        mType = value != null ?  value.asStringValue().asString() : null;
        value = WorkspaceManager.get(JSON_KEY_VALUE, map);
        mValue = value != null ? new MCColor(value) : null;
    }

    @Override
    public Map<Object, Object> getMap(boolean asMC) {
        HashMap<Object, Object> map = new HashMap<>();

        return map;
    }
}
