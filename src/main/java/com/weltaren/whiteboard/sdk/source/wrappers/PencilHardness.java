/*
 * Enum-like set of four pencil hardness constants, with lookup by integer or by name. Each
 * constant uses the name-only constructor, which takes the current counter and then increments it.
 * Their values therefore follow declaration order: H7 is 0, HB 1, B2 2 and B6 3.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

import unnamed.IllegalArgumentThrower;
import unnamed.IllegalArgumentThrower5;

public final class PencilHardness {
    public final static PencilHardness H7 = new PencilHardness("H7");
    public final static PencilHardness HB = new PencilHardness("HB");
    public final static PencilHardness B2 = new PencilHardness("B2");
    public final static PencilHardness B6 = new PencilHardness("B6");

    public static PencilHardness PencilHardnessMake(int value) {
        return swigToEnum(value);
    }

    /**
     * Searches the constants in order for an exact, case-sensitive name match. An unknown name
     * goes to IllegalArgumentThrower, and the null below is reached only if that call returns.
     */
    public static PencilHardness PencilHardnessMake(String name) {
        for (int i = 0; i < swigValues.length; i++)
            if (swigValues[i].swigName.equals(name))
                return swigValues[i];
        IllegalArgumentThrower.throwException("No enum ", PencilHardness.class, " with value ", name);
        return null;
    }

    public static PencilHardness swigToEnum(int swigValue) {
        // Fast path: each value here equals its array index, so 2 returns swigValues[2], which is
        // B2, directly. The scan below handles values that don't match their position, and
        // anything still unmatched goes to IllegalArgumentThrower5.
        if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
            return swigValues[swigValue];
        for (int i = 0; i < swigValues.length; i++)
            if (swigValues[i].swigValue == swigValue)
                return swigValues[i];
        IllegalArgumentThrower5.throwException("No enum ", PencilHardness.class, " with value ", swigValue);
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

    private PencilHardness(String swigName, int swigValue) {
        this.swigName = swigName;
        this.swigValue = swigValue;
        swigNext = swigValue + 1;
    }

    private PencilHardness(String swigName, PencilHardness swigValue) {
        this.swigName = swigName;
        this.swigValue = swigValue.swigValue;
        swigNext = this.swigValue + 1;
    }

    private PencilHardness(String swigName) {
        this.swigName = swigName;

        swigValue = swigNext++;
    }

    private final int swigValue;

    private final String swigName;

    private static PencilHardness[] swigValues = {H7, HB, B2, B6};

    private static int swigNext = 0;
}
