/*
 * Pairs a fill MCColor with a stroke MCColor. Converts the pair to and from a Map under the
 * FillColor and StrokeColor keys, each holding the nested map of an MCColor.
 */
package com.evnenor.core.mcie2.types;

import com.evnenor.core.recording.mcie2.IMapObject;

import java.util.HashMap;
import java.util.Map;

public class MCTemplateColor  implements IMapObject {

    public static final String JSON_KEY_FILL_COLOR = "FillColor";
    public static final String JSON_KEY_STROKE_COLOR = "StrokeColor";

    public MCColor mFillColor = null;
    public MCColor mStrokeColor = null;

    /**
     * Stores the given objects without copying them. Both must be non-null before getMap is
     * called, because it calls getMap on each.
     */
    public MCTemplateColor(MCColor fillColor, MCColor strokeColor) {
        mFillColor = fillColor;
        mStrokeColor = strokeColor;
    }

    public MCTemplateColor(Map<Object, Object> userInfo) {
        Map<Object, Object> fillColorMap = (Map<Object, Object>)userInfo.get(JSON_KEY_FILL_COLOR);
        mFillColor = new MCColor(fillColorMap);

        Map<Object, Object> strokeColorMap = (Map<Object, Object>)userInfo.get(JSON_KEY_STROKE_COLOR);
        mStrokeColor = new MCColor(strokeColorMap);
    }

    @Override
    public Map<Object, Object> getMap(boolean asMC) {
        HashMap<Object, Object> map = new HashMap<>();

        map.put(JSON_KEY_FILL_COLOR, mFillColor.getMap(asMC));
        map.put(JSON_KEY_STROKE_COLOR, mStrokeColor.getMap(asMC));

        return map;
    }
}
