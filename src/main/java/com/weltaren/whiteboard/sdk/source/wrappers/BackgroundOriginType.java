/*
 * Maps background origin types to native integer codes. Center and Default read theirs from
 * Bindings_SlidesJNI, and NW takes Center's code plus one. The three constants sit in swigValues
 * in declaration order, which the name and code lookups search, and swigValue or toInteger hands
 * the code back to native calls.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

import unnamed.IllegalArgumentThrower;
import unnamed.IllegalIntArgumentThrower;

public final class BackgroundOriginType {
    public static final BackgroundOriginType Center = new BackgroundOriginType("Center", Bindings_SlidesJNI.BackgroundOriginType_Center_get());
    public static final BackgroundOriginType NW = new BackgroundOriginType("NW");
    public static final BackgroundOriginType Default = new BackgroundOriginType("Default", Bindings_SlidesJNI.BackgroundOriginType_Default_get());
    private static BackgroundOriginType[] swigValues = {
            Center,
            NW,
            Default
    };
    private static int swigNext = 0;
    private final String swigName;
    private final int swigValue;

    private BackgroundOriginType(String name, int value) {
        swigName = name;
        swigValue = value;
        swigNext = value + 1;
    }

    /**
     * Copies another constant's code, which gives an alias under a second name, and advances
     * swigNext past it.
     */
    private BackgroundOriginType(String name, BackgroundOriginType item) {
        swigName = name;
        swigValue = item.swigValue;
        swigNext = swigValue + 1;
    }

    public static BackgroundOriginType BackgroundOriginTypeMake(int pValue) {
        return swigToEnum(pValue);
    }

    private BackgroundOriginType(String name) {
        swigName = name;
        swigValue = swigNext++;
    }

    /**
     * Compares names with equals, so "center" finds nothing; unknown or null names go to
     * IllegalArgumentThrower.
     */
    public static BackgroundOriginType BackgroundOriginTypeMake(String pName) {
        for (int i = 0; i < swigValues.length; i++)
            if (swigValues[i].swigName.equals(pName))
                return swigValues[i];
        IllegalArgumentThrower.throwIllegalArgument("No enum ", BackgroundOriginType.class, " with value ", pName);
        return null;
    }

    public static BackgroundOriginType swigToEnum(int swigValue) {
        // With three entries, the fast path succeeds when the codes are 0, 1, 2. A code Default
        // shares with Center or NW resolves to the earlier match.
        if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
            return swigValues[swigValue];
        for (int i = 0; i < swigValues.length; i++)
            if (swigValues[i].swigValue == swigValue)
                return swigValues[i];
        IllegalIntArgumentThrower.throwIllegalArgument("No enum ", BackgroundOriginType.class, " with value ", swigValue);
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
