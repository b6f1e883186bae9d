/*
 * Maps line styles for background patterns to native integer codes. Solid and Default read theirs
 * from Bindings_SlidesJNI, while Dashed and Dotted follow Solid as its code plus one and plus two.
 * Lookups by name or code search swigValues in declaration order, and swigValue or toInteger
 * returns the code for native calls.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

import unnamed.IllegalArgumentThrower;
import unnamed.IllegalIntArgumentThrower;

public final class BackgroundPatternLineStyle {
    public static final BackgroundPatternLineStyle Solid = new BackgroundPatternLineStyle("Solid", Bindings_SlidesJNI.BackgroundPatternLineStyle_Solid_get());
    /**
     * If Solid's native code were 4, Dashed would be 5 and Dotted 6. swigToEnum(5) would then fail
     * the bounds check and find Dashed by scanning.
     */
    public static final BackgroundPatternLineStyle Dashed = new BackgroundPatternLineStyle("Dashed");
    public static final BackgroundPatternLineStyle Dotted = new BackgroundPatternLineStyle("Dotted");
    public static final BackgroundPatternLineStyle Default = new BackgroundPatternLineStyle("Default", Bindings_SlidesJNI.BackgroundPatternLineStyle_Default_get());
    private static BackgroundPatternLineStyle[] swigValues = {
            Solid,
            Dashed,
            Dotted,
            Default
    };
    /**
     * Read only while the constants are constructed; this initializer runs after them, so the
     * reset leaves their codes as assigned.
     */
    private static int swigNext = 0;
    private final String swigName;
    private final int swigValue;

    private BackgroundPatternLineStyle(String name, int value) {
        swigName = name;
        swigValue = value;
        swigNext = value + 1;
    }

    private BackgroundPatternLineStyle(String name, BackgroundPatternLineStyle item) {
        swigName = name;
        swigValue = item.swigValue;
        swigNext = swigValue + 1;
    }

    public static BackgroundPatternLineStyle BackgroundPatternLineStyleMake(int pValue) {
        return swigToEnum(pValue);
    }

    private BackgroundPatternLineStyle(String name) {
        swigName = name;
        swigValue = swigNext++;
    }

    /**
     * Matches names exactly with equals; a miss goes to IllegalArgumentThrower, and null is
     * returned only if that call returns.
     */
    public static BackgroundPatternLineStyle BackgroundPatternLineStyleMake(String pName) {
        for (int i = 0; i < swigValues.length; i++)
            if (swigValues[i].swigName.equals(pName))
                return swigValues[i];
        IllegalArgumentThrower.throwIllegalArgument("No enum ", BackgroundPatternLineStyle.class, " with value ", pName);
        return null;
    }

    /**
     * Codes outside 0..3, or codes not at their own index, skip the direct hit and go to the scan.
     * No match sends the code to IllegalIntArgumentThrower.
     */
    public static BackgroundPatternLineStyle swigToEnum(int swigValue) {
        if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
            return swigValues[swigValue];
        for (int i = 0; i < swigValues.length; i++)
            if (swigValues[i].swigValue == swigValue)
                return swigValues[i];
        IllegalIntArgumentThrower.throwIllegalArgument("No enum ", BackgroundPatternLineStyle.class, " with value ", swigValue);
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
