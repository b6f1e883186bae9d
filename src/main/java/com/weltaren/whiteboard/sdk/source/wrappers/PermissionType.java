/*
 * Enum-like pair of permission kinds, Microphone and Camera, with lookup by integer or by name.
 * The name-only constructor numbers them in declaration order, so Microphone is 0 and Camera is 1.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

import unnamed.IllegalArgumentThrower;
import unnamed.IllegalArgumentThrower5;

public final class PermissionType {
    public final static PermissionType Microphone = new PermissionType("Microphone");
    public final static PermissionType Camera = new PermissionType("Camera");

    public static PermissionType PermissionTypeMake(int value) {
        return swigToEnum(value);
    }

    /**
     * Case-sensitive linear search over both constants. Any other name goes to
     * IllegalArgumentThrower.
     */
    public static PermissionType PermissionTypeMake(String name) {
        for (int i = 0; i < swigValues.length; i++)
            if (swigValues[i].swigName.equals(name))
                return swigValues[i];
        IllegalArgumentThrower.throwException("No enum ", PermissionType.class, " with value ", name);
        return null;
    }

    public static PermissionType swigToEnum(int swigValue) {
        // Values 0 and 1 sit at their own indexes, so they return directly. Any other value fails
        // the bounds check, finds no match in the scan and goes to IllegalArgumentThrower5.
        if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
            return swigValues[swigValue];
        for (int i = 0; i < swigValues.length; i++)
            if (swigValues[i].swigValue == swigValue)
                return swigValues[i];
        IllegalArgumentThrower5.throwException("No enum ", PermissionType.class, " with value ", swigValue);
        return null;
    }

    public final int swigValue() {
        return swigValue;
    }

    public final int toInteger() { return swigValue(); }

    @Override
    public String toString() {
        return swigName;
    }

    @SuppressWarnings("unused")
    private PermissionType(String swigName, int swigValue) {
        this.swigName = swigName;
        this.swigValue = swigValue;
        swigNext = swigValue + 1;
    }

    @SuppressWarnings("unused")
    private PermissionType(String swigName, PermissionType swigValue) {
        this.swigName = swigName;
        this.swigValue = swigValue.swigValue;
        swigNext = this.swigValue + 1;
    }

    @SuppressWarnings("unused")
    private PermissionType(String swigName) {
        this.swigName = swigName;
        // Reads the counter and then increments it, so Microphone takes 0 and leaves 1 for Camera.
        swigValue = swigNext++;
    }

    private final int swigValue;
    private final String swigName;

    /**
     * Built after both constants in textual order, so it holds the already-created instances in
     * declaration order.
     */
    private static PermissionType[] swigValues = {
        Microphone,
        Camera,
    };

    private static int swigNext = 0;
}
