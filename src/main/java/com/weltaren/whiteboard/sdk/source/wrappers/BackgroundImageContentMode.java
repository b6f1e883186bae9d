/*
 * Maps image content modes to the integer codes the native bindings use. Tiled and Default take
 * their codes from Bindings_SlidesJNI. The eleven constants from BestFit to BottomRight are built
 * from a name alone, each taking the code after the one before, so they run from Tiled+1 to
 * Tiled+11. swigValues keeps declaration order for swigToEnum and the name lookup, and swigValue
 * or toInteger returns the code passed to native calls such as BackgroundImage.Make.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

import unnamed.IllegalArgumentThrower;
import unnamed.IllegalIntArgumentThrower;

public final class BackgroundImageContentMode {
    public static final BackgroundImageContentMode Tiled = new BackgroundImageContentMode("Tiled", Bindings_SlidesJNI.BackgroundImageContentMode_Tiled_get());
    /**
     * Takes swigNext, which Tiled's constructor set to Tiled's code plus one. For example, a Tiled
     * code of 0 gives BestFit 1 and BottomRight 11.
     */
    public static final BackgroundImageContentMode BestFit = new BackgroundImageContentMode("BestFit");
    public static final BackgroundImageContentMode StretchFit = new BackgroundImageContentMode("StretchFit");
    public static final BackgroundImageContentMode Centered = new BackgroundImageContentMode("Centered");
    public static final BackgroundImageContentMode TopLeft = new BackgroundImageContentMode("TopLeft");
    public static final BackgroundImageContentMode TopCenter = new BackgroundImageContentMode("TopCenter");
    public static final BackgroundImageContentMode TopRight = new BackgroundImageContentMode("TopRight");
    public static final BackgroundImageContentMode LeftCenter = new BackgroundImageContentMode("LeftCenter");
    public static final BackgroundImageContentMode RightCenter = new BackgroundImageContentMode("RightCenter");
    public static final BackgroundImageContentMode BottomLeft = new BackgroundImageContentMode("BottomLeft");
    public static final BackgroundImageContentMode BottomCenter = new BackgroundImageContentMode("BottomCenter");
    public static final BackgroundImageContentMode BottomRight = new BackgroundImageContentMode("BottomRight");
    /**
     * Default's code comes from native and may equal another constant's; lookup by code then
     * returns the earlier constant in swigValues.
     */
    public static final BackgroundImageContentMode Default = new BackgroundImageContentMode("Default", Bindings_SlidesJNI.BackgroundImageContentMode_Default_get());
    private static BackgroundImageContentMode[] swigValues = {
            Tiled,
            BestFit,
            StretchFit,
            Centered,
            TopLeft,
            TopCenter,
            TopRight,
            LeftCenter,
            RightCenter,
            BottomLeft,
            BottomCenter,
            BottomRight,
            Default
    };
    /**
     * Read only during construction of the constants above. Its initializer runs after them in
     * textual order, so the reset to 0 has no effect on their codes.
     */
    private static int swigNext = 0;
    private final String swigName;
    private final int swigValue;

    /**
     * Pins the code to a native value and moves swigNext just past it for the next name-only
     * constant.
     */
    private BackgroundImageContentMode(String name, int value) {
        swigName = name;
        swigValue = value;
        swigNext = value + 1;
    }

    private BackgroundImageContentMode(String name, BackgroundImageContentMode item) {
        swigName = name;
        swigValue = item.swigValue;
        swigNext = swigValue + 1;
    }

    public static BackgroundImageContentMode BackgroundImageContentModeMake(int pValue) {
        return swigToEnum(pValue);
    }

    private BackgroundImageContentMode(String name) {
        swigName = name;
        swigValue = swigNext++;
    }

    /**
     * A linear, case-sensitive equals scan over all thirteen names; "tiled" finds nothing, and
     * neither does null.
     */
    public static BackgroundImageContentMode BackgroundImageContentModeMake(String pName) {
        for (int i = 0; i < swigValues.length; i++)
            if (swigValues[i].swigName.equals(pName))
                return swigValues[i];
        IllegalArgumentThrower.throwIllegalArgument("No enum ", BackgroundImageContentMode.class, " with value ", pName);
        return null;
    }

    public static BackgroundImageContentMode swigToEnum(int swigValue) {
        // The direct index works only while codes equal array positions; with Tiled at 0, code 3
        // lands on Centered at index 3. Otherwise the loop scans all thirteen.
        if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
            return swigValues[swigValue];
        for (int i = 0; i < swigValues.length; i++)
            if (swigValues[i].swigValue == swigValue)
                return swigValues[i];
        IllegalIntArgumentThrower.throwIllegalArgument("No enum ", BackgroundImageContentMode.class, " with value ", swigValue);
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
