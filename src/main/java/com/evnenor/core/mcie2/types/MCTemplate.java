/*
 * Models a template as an ordered list of fill/stroke color pairs plus an optional background
 * color. getMap writes it to a Map, and the Map constructor rebuilds it from one. The index-based
 * getters and updaters read or change a pair in place. Past the end of the list they fall back to
 * black or do nothing. getTemplateType picks a template type by matching the background against
 * four color resources of the running application.
 */
package com.evnenor.core.mcie2.types;

import android.graphics.Color;

import com.evnenor.evnenor.R;

import com.evnenor.core.recording.mcie2.IMapObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import application.TemplateType;
import com.weltaren.common.ExplainApplication;

import androidx.core.content.ContextCompat;

public class MCTemplate implements IMapObject {

    public static final String JSON_KEY_TEMPLATE_COLORS = "TemplateColors";
    public static final String JSON_KEY_BACKGROUND_COLOR = "BackgroundColor";
    public static final String JSON_KEY_BACKGROUND_PATTERN_TYPE = "BackgroundPatternType";
    public static final String JSON_KEY_BACKGROUND_PATTERN_GRANULARITY = "BackgroundPatternGranularity";
    public static final float BACKGROUND_BRIGHTNESS_THRESHOLD = 0.6f;

    /**
     * The reference is final, so clearColorsList and addNewColor change the list's contents but
     * never replace the list itself.
     */
    private final List<MCTemplateColor> mFillAndStrokeColors;
    private MCColor mBackgroundColor = null;

    /**
     * Starts with three transparent pairs and no background color.
     */
    public MCTemplate() {
        mFillAndStrokeColors = new ArrayList<>();

        mFillAndStrokeColors.add(new MCTemplateColor(new MCColor(Color.TRANSPARENT), new MCColor(Color.TRANSPARENT)));
        mFillAndStrokeColors.add(new MCTemplateColor(new MCColor(Color.TRANSPARENT), new MCColor(Color.TRANSPARENT)));
        mFillAndStrokeColors.add(new MCTemplateColor(new MCColor(Color.TRANSPARENT), new MCColor(Color.TRANSPARENT)));
    }

    /**
     * Makes a deep copy: each pair and the background get new MCColor objects built from the int
     * color, so later changes to the copy do not reach the source. Each source pair needs non-null
     * fill and stroke colors.
     */
    public MCTemplate(MCTemplate template) {

        mFillAndStrokeColors = new ArrayList<>(template.mFillAndStrokeColors.size());

        for (MCTemplateColor templateColor : template.mFillAndStrokeColors) {
            mFillAndStrokeColors.add(new MCTemplateColor(new MCColor(templateColor.mFillColor.mColor),
                                                         new MCColor(templateColor.mStrokeColor.mColor)));
        }

        if (template.mBackgroundColor != null) {
            mBackgroundColor = new MCColor(template.mBackgroundColor.mColor);
        }
    }

    public MCTemplate(Map<Object, Object> userInfo) {
        mFillAndStrokeColors = new ArrayList<>();

        // Absent colors leave the list empty. Any non-List value throws ClassCastException.
        List fillAndStrokeArray = (List) userInfo.get(JSON_KEY_TEMPLATE_COLORS);
        if (fillAndStrokeArray != null) {
            // Each element must be a Map. MCTemplateColor reads FillColor and StrokeColor from it.
            for (int i = 0; i < fillAndStrokeArray.size(); i++) {
                Map<Object, Object> colorMap = (Map<Object, Object>)fillAndStrokeArray.get(i);
                mFillAndStrokeColors.add(new MCTemplateColor(colorMap));
            }
        }

        Map<Object, Object> backgroundColorMap = (Map<Object, Object>)userInfo.get(JSON_KEY_BACKGROUND_COLOR);

        // An MCColor is built even when BackgroundColor is absent, so this constructor never
        // leaves mBackgroundColor null.
        mBackgroundColor = new MCColor(backgroundColorMap);
    }

    public int getFillColorAt(int index) {
        // Only the upper bound is checked. Index 3 on a three-pair list returns Color.BLACK, while
        // a negative index reaches List.get and throws IndexOutOfBoundsException.
        if (index < mFillAndStrokeColors.size()) {
            return mFillAndStrokeColors.get(index).mFillColor.mColor;
        }
        return Color.BLACK;
    }

    public int getStrokeColorAt(int index) {
        if (index < mFillAndStrokeColors.size()) {
            return mFillAndStrokeColors.get(index).mStrokeColor.mColor;
        }
        return Color.BLACK;
    }

    public void updateFillColor(int index, int color) {
        if (index < mFillAndStrokeColors.size()) {
            // Writes into the existing MCColor object, so anything holding that object, such as a
            // pair passed to addNewColor, sees the change. Indexes at or past the end are ignored.
            mFillAndStrokeColors.get(index).mFillColor.mColor = color;
        }
    }

    public void updateStrokeColor(int index, int color) {
        if (index < mFillAndStrokeColors.size()) {
            mFillAndStrokeColors.get(index).mStrokeColor.mColor = color;
        }
    }

    public int getColorListSize() {
        return mFillAndStrokeColors.size();
    }

    public TemplateType getTemplateType() {

        // Type 1 is returned when there is no background or when the background matches none of
        // the four resources. Each comparison resolves the resource color through the application
        // instance at call time.
        TemplateType templateType = TemplateType.eTemplateType1AcpSupported;
        if (mBackgroundColor != null) {
            if (mBackgroundColor.mColor == ContextCompat.getColor(ExplainApplication.getInstance()
                                                                                  .getApplicationContext(), R.color.template_1_background)) {
                templateType = TemplateType.eTemplateType1AcpSupported;
            } else if (mBackgroundColor.mColor == ContextCompat.getColor(ExplainApplication.getInstance()
                                                                                         .getApplicationContext(), R.color.template_2_background)) {
                templateType = TemplateType.eTemplateType2;
            } else if (mBackgroundColor.mColor == ContextCompat.getColor(ExplainApplication.getInstance()
                                                                                         .getApplicationContext(), R.color.template_3_background)) {
                templateType = TemplateType.eTemplateType3;
            } else if (mBackgroundColor.mColor == ContextCompat.getColor(ExplainApplication.getInstance()
                                                                                         .getApplicationContext(), R.color.template_4_background)) {
                templateType = TemplateType.eTemplateType4;
            }
        }
        return templateType;
    }

    /**
     * Returns the stored object itself, so a caller that changes it changes this template.
     */
    public MCColor getBackgroundColor() {
        return mBackgroundColor;
    }

    public void addNewColor(MCTemplateColor newColor) {
        mFillAndStrokeColors.add(newColor);
    }

    public void clearColorsList() {
        mFillAndStrokeColors.clear();
    }

    public void setBackgroundColor(MCColor backgroundColor) {
        mBackgroundColor = backgroundColor;
    }

    @Override
    public Map<Object, Object> getMap(boolean asMC) {
        HashMap<Object, Object> map = new HashMap<>();

        // Pairs are written in list order, and that order is what gives each index its meaning
        // when the Map constructor reads them back.
        ArrayList<HashMap<Object, Object>> colorArray = new ArrayList<>();

        for (MCTemplateColor fillAndStrokeColor : mFillAndStrokeColors) {
            colorArray.add((HashMap<Object, Object>)fillAndStrokeColor.getMap(asMC));
        }

        map.put(JSON_KEY_TEMPLATE_COLORS, colorArray);
        map.put(JSON_KEY_TEMPLATE_COLORS, colorArray);

        // With no background, the key is left out.
        if (mBackgroundColor != null) {
            map.put(JSON_KEY_BACKGROUND_COLOR, mBackgroundColor.getMap(asMC));
        }

        // Pattern type and granularity are always written as 0, and this class never reads them
        // back.
        map.put(JSON_KEY_BACKGROUND_PATTERN_TYPE, 0);
        map.put(JSON_KEY_BACKGROUND_PATTERN_GRANULARITY, 0);

        return map;
    }
}
