/*
 * Maps background pattern kinds to native integer codes. Solid and PWB_Math read their codes from
 * Bindings_SlidesJNI, and every other constant continues from the one declared before it. So Dots
 * to Texture count up from Solid, and PWB_Music to VerticalOnlyLines count up from PWB_Math.
 * swigValues keeps declaration order for the name and code lookups, and swigValue or toInteger
 * returns the code given to native calls.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

import unnamed.IllegalArgumentThrower;
import unnamed.IllegalIntArgumentThrower;

public final class BackgroundPatternType {
    public static final BackgroundPatternType Solid = new BackgroundPatternType("Solid", Bindings_SlidesJNI.BackgroundPatternType_Solid_get());
    /**
     * Dots through Texture take Solid's code plus 1 to 5, in declaration order.
     */
    public static final BackgroundPatternType Dots = new BackgroundPatternType("Dots");
    public static final BackgroundPatternType Grid = new BackgroundPatternType("Grid");
    public static final BackgroundPatternType HorizontalLines = new BackgroundPatternType("HorizontalLines");
    public static final BackgroundPatternType VerticalLines = new BackgroundPatternType("VerticalLines");
    public static final BackgroundPatternType Texture = new BackgroundPatternType("Texture");
    /**
     * Restarts numbering at a native code, so the constants after it follow PWB_Math rather than
     * Texture. For example, PWB_Math at 100 would make PWB_Music 101 and VerticalOnlyLines 110.
     */
    public static final BackgroundPatternType PWB_Math = new BackgroundPatternType("PWB_Math", Bindings_SlidesJNI.BackgroundPatternType_PWB_Math_get());
    public static final BackgroundPatternType PWB_Music = new BackgroundPatternType("PWB_Music");
    public static final BackgroundPatternType PWB_Lined = new BackgroundPatternType("PWB_Lined");
    public static final BackgroundPatternType PWB_ChineseRice = new BackgroundPatternType("PWB_ChineseRice");
    public static final BackgroundPatternType PWB_ChineseField = new BackgroundPatternType("PWB_ChineseField");
    public static final BackgroundPatternType PWB_GermanWriting = new BackgroundPatternType("PWB_GermanWriting");
    public static final BackgroundPatternType PWB_GermanHouse = new BackgroundPatternType("PWB_GermanHouse");
    /**
     * Continues the PWB_Math run directly after PWB_GermanHouse, not the Solid run after Texture.
     */
    public static final BackgroundPatternType SmallDots = new BackgroundPatternType("SmallDots");
    public static final BackgroundPatternType BigDots = new BackgroundPatternType("BigDots");
    public static final BackgroundPatternType Crosses = new BackgroundPatternType("Crosses");
    public static final BackgroundPatternType VerticalOnlyLines = new BackgroundPatternType("VerticalOnlyLines");
    private static BackgroundPatternType[] swigValues = {
            Solid,
            Dots,
            Grid,
            HorizontalLines,
            VerticalLines,
            Texture,
            PWB_Math,
            PWB_Music,
            PWB_Lined,
            PWB_ChineseRice,
            PWB_ChineseField,
            PWB_GermanWriting,
            PWB_GermanHouse,
            SmallDots,
            BigDots,
            Crosses,
            VerticalOnlyLines
    };
    /**
     * Read only while the constants above are built; its initializer runs after them in textual
     * order, so the reset changes no code.
     */
    private static int swigNext = 0;
    private final String swigName;
    private final int swigValue;

    private BackgroundPatternType(String name, int value) {
        swigName = name;
        swigValue = value;
        swigNext = value + 1;
    }

    private BackgroundPatternType(String name, BackgroundPatternType item) {
        swigName = name;
        swigValue = item.swigValue;
        swigNext = swigValue + 1;
    }

    public static BackgroundPatternType BackgroundPatternTypeMake(int pValue) {
        return swigToEnum(pValue);
    }

    private BackgroundPatternType(String name) {
        swigName = name;
        swigValue = swigNext++;
    }

    /**
     * Matches names case-sensitively in declaration order; an unknown or null name reaches
     * IllegalArgumentThrower.
     */
    public static BackgroundPatternType BackgroundPatternTypeMake(String pName) {
        for (int i = 0; i < swigValues.length; i++)
            if (swigValues[i].swigName.equals(pName))
                return swigValues[i];
        IllegalArgumentThrower.throwIllegalArgument("No enum ", BackgroundPatternType.class, " with value ", pName);
        return null;
    }

    public static BackgroundPatternType swigToEnum(int swigValue) {
        // The index shortcut holds only where code equals position. With PWB_Math at 100,
        // swigToEnum(101) fails the bounds check and scans to PWB_Music at index 7.
        if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
            return swigValues[swigValue];
        for (int i = 0; i < swigValues.length; i++)
            if (swigValues[i].swigValue == swigValue)
                return swigValues[i];
        // A code matching no constant ends here, and null is returned only if the thrower returns.
        IllegalIntArgumentThrower.throwIllegalArgument("No enum ", BackgroundPatternType.class, " with value ", swigValue);
        return null;
    }

    public final int swigValue() {
        return swigValue;
    }

    public final int toInteger() {
        return swigValue();
    }

    @Override
    public String toString() {
        return swigName;
    }
}
