/*
 * Holds a template's look and moves it between forms: it is built empty, as a deep copy, from a
 * plain map, from a msgpack value or from a Parcel, and written back out through getMap or
 * writeToParcel. The map and msgpack constructors read the same keys that getMap writes, so saved
 * data round-trips through those constants. The Parcel constructor and writeToParcel must keep the
 * same field order. The color list is edited in place through the update and add methods and
 * through the live list the getter returns, and getTemplateType classifies the template by its
 * background color.
 */
package com.evnenor.core.types;

import MapValueLookup.WorkspaceManager;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.core.content.ContextCompat;

import com.evnenor.core.recording.mcie2.IMapObject;
import com.evnenor.evnenor.R;
import com.evnenor.tools.texttool.model.MCFont;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.msgpack.value.Value;

import application.TemplateType;
import com.weltaren.common.ExplainApplication;

/**
 * The look of a slide or project: fill and stroke color pairs, a background color, a background
 * pattern with its color, secondary color and granularity, and the default text font.
 */
public class MCTemplate implements IMapObject, Parcelable
{
    /**
     * These keys are shared by both reading constructors and by getMap, so renaming one stops
     * stored templates from loading that field.
     */
    public static final String JSON_KEY_TEMPLATE_COLORS = "TemplateColors";
    public static final String JSON_KEY_BACKGROUND_COLOR = "BackgroundColor";
    public static final String JSON_KEY_BACKGROUND_PATTERN_TYPE = "BackgroundPatternType";
    public static final String JSON_KEY_BACKGROUND_PATTERN_GRANULARITY = "BackgroundPatternGranularity";
    public static final String JSON_KEY_BACKGROUND_PATTERN_COLOR = "BackgroundPatternColor";
    public static final String JSON_KEY_BACKGROUND_PATTERN_SECONDARY_COLOR = "BackgroundPatternSecondaryColor";
    public static final String JSON_KEY_TEXT_FONT = "TextFont";
    public static final float BACKGROUND_BRIGHTNESS_THRESHOLD = 0.6f;

    /**
     * Final but mutable: the getter hands out this same list, so changes a caller makes to it
     * change the template too.
     */
    private final List<MCTemplateColor> mFillAndStrokeColors = new ArrayList<>();
    /**
     * Null means unset: getMap then omits the key and getTemplateType falls back to type 1.
     */
    private MCColor mBackgroundColor = null;
    private BackgroundPattern mBackgroundPattern = BackgroundPattern.BackgroundPatternNone;
    private float mBackgroundPatternGranularity = 0.0f;
    private MCColor mBackgroundPatternColor = null;
    private MCColor mBackgroundPatternSecondaryColor = null;
    private MCFont mTextFont = null;

    public MCTemplate()
    {
    }

    /**
     * Deep copy: colors and font are new objects, so edits to the copy do not reach the source.
     */
    public MCTemplate(MCTemplate template)
    {
        // Each pair goes through the MCTemplateColor copy constructor, so the two lists share no
        // pair objects.
        for (MCTemplateColor templateColor : template.mFillAndStrokeColors) {
            mFillAndStrokeColors.add(new MCTemplateColor(templateColor));
        }
        mBackgroundColor = copy(template.mBackgroundColor);
        mBackgroundPattern = template.mBackgroundPattern;
        mBackgroundPatternGranularity = template.mBackgroundPatternGranularity;
        mBackgroundPatternColor = copy(template.mBackgroundPatternColor);
        mBackgroundPatternSecondaryColor = copy(template.mBackgroundPatternSecondaryColor);
        // The font is copied only when set; a null font stays null in the copy.
        mTextFont = template.mTextFont != null ? new MCFont(template.mTextFont) : null;
    }

    /**
     * Absent keys keep the defaults; absent colors leave the list empty.
     */
    public MCTemplate(Map<Object, Object> userInfo)
    {
        Object colors = userInfo.get(JSON_KEY_TEMPLATE_COLORS);
        // Each value is type-checked, so a missing or mistyped entry is skipped and the default
        // stays. An element inside the list that is not a Map still fails the cast with a
        // ClassCastException.
        if (colors instanceof List) {
            for (Object colorMap : (List<?>) colors) {
                mFillAndStrokeColors.add(new MCTemplateColor((Map<Object, Object>) colorMap));
            }
        }

        Object backgroundColor = userInfo.get(JSON_KEY_BACKGROUND_COLOR);
        if (backgroundColor instanceof Map) {
            mBackgroundColor = new MCColor((Map<Object, Object>) backgroundColor);
        }

        Object patternType = userInfo.get(JSON_KEY_BACKGROUND_PATTERN_TYPE);
        if (patternType instanceof Number) {
            // Any Number type is accepted; intValue truncates, so a stored 2.7 becomes pattern 2.
            mBackgroundPattern = BackgroundPattern.fromInt(((Number) patternType).intValue());
        }

        Object granularity = userInfo.get(JSON_KEY_BACKGROUND_PATTERN_GRANULARITY);
        if (granularity instanceof Number) {
            mBackgroundPatternGranularity = ((Number) granularity).floatValue();
        }

        Object patternColor = userInfo.get(JSON_KEY_BACKGROUND_PATTERN_COLOR);
        if (patternColor instanceof Map) {
            mBackgroundPatternColor = new MCColor((Map<Object, Object>) patternColor);
        }

        Object secondaryColor = userInfo.get(JSON_KEY_BACKGROUND_PATTERN_SECONDARY_COLOR);
        if (secondaryColor instanceof Map) {
            mBackgroundPatternSecondaryColor = new MCColor((Map<Object, Object>) secondaryColor);
        }

        Object textFont = userInfo.get(JSON_KEY_TEXT_FONT);
        if (textFont instanceof Map) {
            // Unlike the color maps, the font map is cast with String keys for the MCFont
            // constructor.
            mTextFont = new MCFont((Map<String, Object>) textFont);
        }
    }

    /**
     * Reads the same keys as the map constructor from a msgpack map; a value that is not a map
     * keeps all defaults.
     */
    public MCTemplate(Value value)
    {
        // Returns before any field is touched, so a null or non-map value yields the same template
        // as the empty constructor.
        if (value == null || !value.isMapValue()) {
            return;
        }
        Map<Value, Value> values = value.asMapValue().map();

        // Each lookup checks for null and for the expected kind, so an absent or mistyped entry
        // leaves the default.
        Value colors = WorkspaceManager.getMapValue(JSON_KEY_TEMPLATE_COLORS, values);
        if (colors != null && colors.isArrayValue()) {
            for (Value colorValue : colors.asArrayValue()) {
                mFillAndStrokeColors.add(new MCTemplateColor(colorValue));
            }
        }

        Value backgroundColor = WorkspaceManager.getMapValue(JSON_KEY_BACKGROUND_COLOR, values);
        if (backgroundColor != null && backgroundColor.isMapValue()) {
            mBackgroundColor = new MCColor(backgroundColor);
        }

        Value patternType = WorkspaceManager.getMapValue(JSON_KEY_BACKGROUND_PATTERN_TYPE, values);
        if (patternType != null && patternType.isNumberValue()) {
            // The number is converted with toInt, so a floating value is narrowed before fromInt
            // maps it.
            mBackgroundPattern = BackgroundPattern.fromInt(patternType.asNumberValue().toInt());
        }

        Value granularity = WorkspaceManager.getMapValue(JSON_KEY_BACKGROUND_PATTERN_GRANULARITY, values);
        if (granularity != null && granularity.isNumberValue()) {
            mBackgroundPatternGranularity = granularity.asNumberValue().toFloat();
        }

        Value patternColor = WorkspaceManager.getMapValue(JSON_KEY_BACKGROUND_PATTERN_COLOR, values);
        if (patternColor != null && patternColor.isMapValue()) {
            mBackgroundPatternColor = new MCColor(patternColor);
        }

        Value secondaryColor = WorkspaceManager.getMapValue(JSON_KEY_BACKGROUND_PATTERN_SECONDARY_COLOR, values);
        if (secondaryColor != null && secondaryColor.isMapValue()) {
            mBackgroundPatternSecondaryColor = new MCColor(secondaryColor);
        }

        Value textFont = WorkspaceManager.getMapValue(JSON_KEY_TEXT_FONT, values);
        if (textFont != null && textFont.isMapValue()) {
            mTextFont = new MCFont(textFont);
        }
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    protected MCTemplate(Parcel in)
    {
        // Layout: pair count, then fill and stroke per pair, background color, pattern as int,
        // granularity, pattern color, secondary color, font. Changing the order here without the
        // same change in writeToParcel misreads every field after it.
        int colorCount = in.readInt();
        for (int i = 0; i < colorCount; i++) {
            // Writing a null Parcelable and reading it back gives null, so unset colors and fonts
            // survive the round trip.
            MCColor fill = in.readParcelable(MCColor.class.getClassLoader());
            MCColor stroke = in.readParcelable(MCColor.class.getClassLoader());
            mFillAndStrokeColors.add(new MCTemplateColor(fill, stroke));
        }
        mBackgroundColor = in.readParcelable(MCColor.class.getClassLoader());
        mBackgroundPattern = BackgroundPattern.fromInt(in.readInt());
        mBackgroundPatternGranularity = in.readFloat();
        mBackgroundPatternColor = in.readParcelable(MCColor.class.getClassLoader());
        mBackgroundPatternSecondaryColor = in.readParcelable(MCColor.class.getClassLoader());
        mTextFont = in.readParcelable(MCFont.class.getClassLoader());
    }

    /**
     * Android uses this creator to rebuild templates from a Parcel, including arrays of them.
     */
    public static final Creator<MCTemplate> CREATOR = new Creator<MCTemplate>()
    {
        @Override
        public MCTemplate createFromParcel(Parcel in)
        {
            return new MCTemplate(in);
        }

        @Override
        public MCTemplate[] newArray(int size)
        {
            return new MCTemplate[size];
        }
    };

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // The count comes first so the reading constructor knows how many fill and stroke pairs
        // follow.
        dest.writeInt(mFillAndStrokeColors.size());
        for (MCTemplateColor color : mFillAndStrokeColors) {
            // The pair's fields are written directly; the reading side rebuilds each pair with the
            // two-color constructor.
            dest.writeParcelable(color.mFillColor, flags);
            dest.writeParcelable(color.mStrokeColor, flags);
        }
        dest.writeParcelable(mBackgroundColor, flags);
        // The pattern is stored as its int value and read back with fromInt; setBackgroundPattern
        // must not be given null, since this line and getMap both call getIntValue on it.
        dest.writeInt(mBackgroundPattern.getIntValue());
        dest.writeFloat(mBackgroundPatternGranularity);
        dest.writeParcelable(mBackgroundPatternColor, flags);
        dest.writeParcelable(mBackgroundPatternSecondaryColor, flags);
        dest.writeParcelable(mTextFont, flags);
    }

    /**
     * Null-safe helper for the copy constructor: a set color becomes a new MCColor, an unset one
     * stays null.
     */
    private static MCColor copy(MCColor color)
    {
        return color != null ? new MCColor(color) : null;
    }

    public int getFillColorAt(int index)
    {
        // The index must be below getColorListSize and the pair's fill color must be set; the
        // stroke getter below has the same rules for its stroke color.
        return mFillAndStrokeColors.get(index).mFillColor.getValue();
    }

    public int getStrokeColorAt(int index)
    {
        return mFillAndStrokeColors.get(index).mStrokeColor.getValue();
    }

    /**
     * Every pair whose fill color is from gets to instead.
     */
    public void updateFillColor(int from, int to)
    {
        // Matching is by exact int value, so every pair with that fill is changed, not only the
        // first; pairs with no fill color are skipped. For example, from -1 to 0 replaces every
        // white fill with fully transparent black.
        for (MCTemplateColor color : mFillAndStrokeColors) {
            if (color.mFillColor != null && color.mFillColor.getValue() == from) {
                // A new MCColor is assigned instead of changing the old one, so any other holder
                // of the old object keeps its value.
                color.mFillColor = new MCColor(to);
            }
        }
    }

    /**
     * Every pair whose stroke color is from gets to instead.
     */
    public void updateStrokeColor(int from, int to)
    {
        for (MCTemplateColor color : mFillAndStrokeColors) {
            if (color.mStrokeColor != null && color.mStrokeColor.getValue() == from) {
                color.mStrokeColor = new MCColor(to);
            }
        }
    }

    public int getColorListSize()
    {
        return mFillAndStrokeColors.size();
    }

    public List<MCTemplateColor> getFillAndStrokeColors()
    {
        return mFillAndStrokeColors;
    }

    /**
     * No check for duplicates: the same pair can be added more than once.
     */
    public void addNewColor(MCTemplateColor newColor)
    {
        mFillAndStrokeColors.add(newColor);
    }

    /**
     * After clearing, getColorListSize is 0 and any indexed color getter throws.
     */
    public void clearColorsList()
    {
        mFillAndStrokeColors.clear();
    }

    /**
     * Compares the exact background ARGB value against resource colors. No background, or any
     * unmatched color, falls back to type 1.
     */
    public TemplateType getTemplateType()
    {
        // Type 1 is the starting value, so a null background and an unmatched color both end here.
        TemplateType templateType = TemplateType.eTemplateType1AcpSupported;
        if (mBackgroundColor != null) {
            // Colors are read from resources on every call through the application context; the
            // comparison is exact, so a color that differs only in alpha matches no template.
            Context context = ExplainApplication.appContext;
            if (mBackgroundColor.mColor == ContextCompat.getColor(context, R.color.template_1_background)) {
                templateType = TemplateType.eTemplateType1AcpSupported;
            } else if (mBackgroundColor.mColor == ContextCompat.getColor(context, R.color.template_2_background)) {
                templateType = TemplateType.eTemplateType2;
            } else if (mBackgroundColor.mColor == ContextCompat.getColor(context, R.color.template_3_background)) {
                templateType = TemplateType.eTemplateType3;
            } else if (mBackgroundColor.mColor == ContextCompat.getColor(context, R.color.template_4_background)) {
                templateType = TemplateType.eTemplateType4;
            }
        }
        return templateType;
    }

    public MCColor getBackgroundColor()
    {
        return mBackgroundColor;
    }

    public void setBackgroundColor(MCColor backgroundColor)
    {
        mBackgroundColor = backgroundColor;
    }

    public BackgroundPattern getBackgroundPattern()
    {
        return mBackgroundPattern;
    }

    public void setBackgroundPattern(BackgroundPattern backgroundPattern)
    {
        mBackgroundPattern = backgroundPattern;
    }

    public float getBackgroundPatternGranularity()
    {
        return mBackgroundPatternGranularity;
    }

    public void setBackgroundPatternGranularity(float granularity)
    {
        mBackgroundPatternGranularity = granularity;
    }

    public MCColor getBackgroundPatternColor()
    {
        return mBackgroundPatternColor;
    }

    public void setBackgroundPatternColor(MCColor color)
    {
        mBackgroundPatternColor = color;
    }

    public MCColor getBackgroundPatternSecondaryColor()
    {
        return mBackgroundPatternSecondaryColor;
    }

    public void setBackgroundPatternSecondaryColor(MCColor color)
    {
        mBackgroundPatternSecondaryColor = color;
    }

    public MCFont getTextFont()
    {
        return mTextFont;
    }

    public void setTextFont(MCFont textFont)
    {
        mTextFont = textFont;
    }

    /**
     * Unset colors and the font are left out of the map.
     */
    @Override
    public Map<Object, Object> getMap(boolean asMC)
    {
        // A new map is built on each call, so callers may change it without touching the template.
        HashMap<Object, Object> map = new HashMap<>();

        // The color list, pattern type and granularity are always written, even when the list is
        // empty, while unset colors and font are left out.
        map.put(JSON_KEY_TEMPLATE_COLORS, MapUtility.getMaps(mFillAndStrokeColors, asMC));
        if (mBackgroundColor != null) {
            map.put(JSON_KEY_BACKGROUND_COLOR, mBackgroundColor.getMap(asMC));
        }
        map.put(JSON_KEY_BACKGROUND_PATTERN_TYPE, mBackgroundPattern.getIntValue());
        map.put(JSON_KEY_BACKGROUND_PATTERN_GRANULARITY, mBackgroundPatternGranularity);
        if (mBackgroundPatternColor != null) {
            map.put(JSON_KEY_BACKGROUND_PATTERN_COLOR, mBackgroundPatternColor.getMap(asMC));
        }
        if (mBackgroundPatternSecondaryColor != null) {
            map.put(JSON_KEY_BACKGROUND_PATTERN_SECONDARY_COLOR, mBackgroundPatternSecondaryColor.getMap(asMC));
        }
        if (mTextFont != null) {
            map.put(JSON_KEY_TEXT_FONT, mTextFont.getMap(asMC));
        }

        return map;
    }
}
