/*
 * Enum-like set of twelve placeholder kinds, from None to Any, whose integer values are fetched
 * from the native import bindings as each constant is created. swigValue or toInteger gives the
 * native number for a constant. PlaceholderTypeMake or swigToEnum maps a number or a Java name
 * back to the shared instance, and failures go to the argument thrower classes.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

import unnamed.IllegalArgumentThrower;
import unnamed.IllegalArgumentThrower5;

public final class PlaceholderType {
    /**
     * Every constant uses the constructor that takes an explicit value. The native numbering, not
     * declaration order, therefore decides each constant's integer.
     */
    public static final PlaceholderType None = new PlaceholderType("None", Bindings_ImportJNI.PlaceholderType_None_get());
    public static final PlaceholderType Photos = new PlaceholderType("Photos", Bindings_ImportJNI.PlaceholderType_Photos_get());
    public static final PlaceholderType Document = new PlaceholderType("Document", Bindings_ImportJNI.PlaceholderType_Document_get());
    public static final PlaceholderType Clipart = new PlaceholderType("Clipart", Bindings_ImportJNI.PlaceholderType_Clipart_get());
    public static final PlaceholderType Browser = new PlaceholderType("Browser", Bindings_ImportJNI.PlaceholderType_Browser_get());
    public static final PlaceholderType NewVideo = new PlaceholderType("NewVideo", Bindings_ImportJNI.PlaceholderType_NewVideo_get());
    public static final PlaceholderType NewImage = new PlaceholderType("NewImage", Bindings_ImportJNI.PlaceholderType_NewImage_get());
    public static final PlaceholderType Text = new PlaceholderType("Text", Bindings_ImportJNI.PlaceholderType_Text_get());
    public static final PlaceholderType NewAudio = new PlaceholderType("NewAudio", Bindings_ImportJNI.PlaceholderType_NewAudio_get());
    public static final PlaceholderType Audio = new PlaceholderType("Audio", Bindings_ImportJNI.PlaceholderType_Audio_get());
    public static final PlaceholderType Equation = new PlaceholderType("Equation", Bindings_ImportJNI.PlaceholderType_Equation_get());
    public static final PlaceholderType Any = new PlaceholderType("Any", Bindings_ImportJNI.PlaceholderType_Any_get());

    public static PlaceholderType PlaceholderTypeMake(int swigValue) {
        return swigToEnum(swigValue);
    }

    /**
     * Matches the string against each constant's Java name, for example Clipart, using a
     * case-sensitive comparison. The native value is not consulted.
     */
    public static PlaceholderType PlaceholderTypeMake(String swigValue) {
        for (int i = 0; i < PlaceholderType.swigValues.length; i++)
            if (PlaceholderType.swigValues[i].swigName.equals(swigValue))
                return PlaceholderType.swigValues[i];
        IllegalArgumentThrower.throwException("No enum ", PlaceholderType.class, " with value ", swigValue);
        return null;
    }

    public static PlaceholderType swigToEnum(int swigValue) {
        // If a native value equals its index, for example Text at index 7 having value 7, the
        // constant is returned without a scan. Values that differ from their position, or lie
        // outside 0 to 11, fall through to the linear search.
        if (swigValue < PlaceholderType.swigValues.length && swigValue >= 0 && PlaceholderType.swigValues[swigValue].swigValue == swigValue)
            return PlaceholderType.swigValues[swigValue];
        for (int i = 0; i < PlaceholderType.swigValues.length; i++)
            if (PlaceholderType.swigValues[i].swigValue == swigValue)
                return PlaceholderType.swigValues[i];
        // Reached only when no constant has this value.
        IllegalArgumentThrower5.throwException("No enum ", PlaceholderType.class, " with value ", swigValue);
        return null;
    }

    @SuppressWarnings("unused")
    private PlaceholderType(String swigName) {
        this.swigName = swigName;
        swigValue = PlaceholderType.swigNext++;
    }

    @SuppressWarnings("unused")
    private PlaceholderType(String swigName, int swigValue) {
        this.swigName = swigName;
        this.swigValue = swigValue;
        // Moves the counter past this explicit value, so a following name-only constant would be
        // numbered after it.
        PlaceholderType.swigNext = swigValue + 1;
    }

    @SuppressWarnings("unused")
    private PlaceholderType(String swigName, PlaceholderType swigEnum) {
        this.swigName = swigName;
        swigValue = swigEnum.swigValue;
        PlaceholderType.swigNext = swigValue + 1;
    }

    public final int swigValue() {
        return swigValue;
    }

    public final int toInteger() { return swigValue(); }

    @Override
    public String toString() {
        return swigName;
    }

    private final int swigValue;
    private final String swigName;

    /**
     * The order of this array defines the indexes the fast path checks and the order of the
     * fallback scans.
     */
    @SuppressWarnings("ConstantConditions")
    private static PlaceholderType[] swigValues =
    {
        None,
        Photos,
        Document,
        Clipart,
        Browser,
        NewVideo,
        NewImage,
        Text,
        NewAudio,
        Audio,
        Equation,
        Any,
    };

    private static int swigNext = 0;
}
