/*
 * Models the three drawing strategies as fixed instances whose int values are read from native
 * code when the class initializes. swigToEnum maps a native int back to an instance, and swigValue
 * goes the other way.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

import unnamed.IllegalArgumentThrower5;

public final class ActivDrawStrategy {
    public final static ActivDrawStrategy Disabled = new ActivDrawStrategy("Disabled", ActivDrawManagerModuleJNI.ActivDrawStrategy_Disabled_get());
    public final static ActivDrawStrategy SuppressNormalDraw = new ActivDrawStrategy("SuppressNormalDraw", ActivDrawManagerModuleJNI.ActivDrawStrategy_SuppressNormalDraw_get());
    public final static ActivDrawStrategy OverlayNormalDraw = new ActivDrawStrategy("OverlayNormalDraw", ActivDrawManagerModuleJNI.ActivDrawStrategy_OverlayNormalDraw_get());

    public final int swigValue() {
        return swigValue;
    }

    public String toString() {
        return swigName;
    }

    /**
     * Example: if the native values are 0, 1 and 2, then 1 passes the direct index test and
     * returns swigValues[1]. A value that differs from its array position is found by the linear
     * scan. Any other value reaches IllegalArgumentThrower5.raise, and the method returns null if
     * that call returns.
     */
    public static ActivDrawStrategy swigToEnum(int swigValue) {
        if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
            return swigValues[swigValue];
        for (int i = 0; i < swigValues.length; i++)
            if (swigValues[i].swigValue == swigValue)
                return swigValues[i];
        IllegalArgumentThrower5.raise("No enum ", ActivDrawStrategy.class, " with value ", swigValue);
        return null;
    }

    private ActivDrawStrategy(String swigName) {
        this.swigName = swigName;
        this.swigValue = swigNext++;
    }

    private ActivDrawStrategy(String swigName, int swigValue) {
        this.swigName = swigName;
        this.swigValue = swigValue;
        swigNext = swigValue+1;
    }

    private ActivDrawStrategy(String swigName, ActivDrawStrategy swigEnum) {
        this.swigName = swigName;
        this.swigValue = swigEnum.swigValue;
        swigNext = this.swigValue+1;
    }

    /**
     * Declared after the constants because static fields initialize in text order, and an array
     * placed earlier would hold nulls.
     */
    private static ActivDrawStrategy[] swigValues = { Disabled, SuppressNormalDraw, OverlayNormalDraw };
    private static int swigNext = 0;
    private final int swigValue;
    private final String swigName;
}
