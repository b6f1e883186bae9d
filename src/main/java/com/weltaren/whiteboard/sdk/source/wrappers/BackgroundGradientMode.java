/*
 * Maps gradient modes to the integer codes the native bindings use. EW and Default read their
 * codes from Bindings_SlidesJNI. Each constant built from a name alone takes swigNext, which the
 * previous constant left one past its own code, so NS through Radial follow EW in steps of one.
 * swigValues lists the constants in declaration order and is searched by both Make lookups and by
 * swigToEnum.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

import unnamed.IllegalArgumentThrower;
import unnamed.IllegalIntArgumentThrower;

public final class BackgroundGradientMode {
    public static final BackgroundGradientMode EW = new BackgroundGradientMode("EW", Bindings_SlidesJNI.BackgroundGradientMode_EW_get());
    public static final BackgroundGradientMode NS = new BackgroundGradientMode("NS");
    public static final BackgroundGradientMode NWSE = new BackgroundGradientMode("NWSE");
    public static final BackgroundGradientMode NESW = new BackgroundGradientMode("NESW");
    public static final BackgroundGradientMode Radial = new BackgroundGradientMode("Radial");
    public static final BackgroundGradientMode Default = new BackgroundGradientMode("Default", Bindings_SlidesJNI.BackgroundGradientMode_Default_get());
    private static BackgroundGradientMode[] swigValues = {
            EW,
            NS,
            NWSE,
            NESW,
            Radial,
            Default
    };
    /**
     * Read only while the constants are built. Static initializers run in textual order, so this
     * reset to 0 happens after every constant exists and leaves their codes unchanged.
     */
    private static int swigNext = 0;
    private final String swigName;
    private final int swigValue;

    private BackgroundGradientMode(String name, int value) {
        swigName = name;
        swigValue = value;
        swigNext = value + 1;
    }

    private BackgroundGradientMode(String name, BackgroundGradientMode item) {
        swigName = name;
        swigValue = item.swigValue;
        swigNext = swigValue + 1;
    }

    public static BackgroundGradientMode BackgroundGradientModeMake(int pValue) {
        return swigToEnum(pValue);
    }

    private BackgroundGradientMode(String name) {
        swigName = name;
        swigValue = swigNext++;
    }

    /**
     * Matches the exact, case-sensitive name; a null or unknown name goes to
     * IllegalArgumentThrower, and null is returned only if that call returns.
     */
    public static BackgroundGradientMode BackgroundGradientModeMake(String pName) {
        for (int i = 0; i < swigValues.length; i++)
            if (swigValues[i].swigName.equals(pName))
                return swigValues[i];
        IllegalArgumentThrower.throwIllegalArgument("No enum ", BackgroundGradientMode.class, " with value ", pName);
        return null;
    }

    public static BackgroundGradientMode swigToEnum(int swigValue) {
        // The direct index works when codes run 0, 1, 2… in array order. Otherwise, or when
        // Default shares a code, the scan returns the earliest matching constant.
        if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
            return swigValues[swigValue];
        for (int i = 0; i < swigValues.length; i++)
            if (swigValues[i].swigValue == swigValue)
                return swigValues[i];
        IllegalIntArgumentThrower.throwIllegalArgument("No enum ", BackgroundGradientMode.class, " with value ", swigValue);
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
