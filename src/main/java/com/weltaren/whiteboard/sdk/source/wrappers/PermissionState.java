/*
 * Enum-like set of three permission states whose integer values are read from the native
 * application bindings during class initialization, not numbered in Java. Lookup by integer or by
 * name returns the shared constant, so instances can be compared by identity.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

import unnamed.IllegalArgumentThrower;
import unnamed.IllegalArgumentThrower5;

public final class PermissionState {
    public final static PermissionState Undetermined = new PermissionState("Undetermined", Bindings_ApplicationJNI.PermissionState_Undetermined_get());
    public final static PermissionState Denied = new PermissionState("Denied", Bindings_ApplicationJNI.PermissionState_Denied_get());
    public final static PermissionState Granted = new PermissionState("Granted", Bindings_ApplicationJNI.PermissionState_Granted_get());

    public static PermissionState PermissionStateMake(int value) {
        return swigToEnum(value);
    }

    /**
     * Matches the Java-side name, such as Granted, rather than the native value. An unknown name
     * is passed to IllegalArgumentThrower.
     */
    public static PermissionState PermissionStateMake(String name) {
        for (int i = 0; i < swigValues.length; i++)
            if (swigValues[i].swigName.equals(name))
                return swigValues[i];
        IllegalArgumentThrower.throwException("No enum ", PermissionState.class, " with value ", name);
        return null;
    }

    public static PermissionState swigToEnum(int swigValue) {
        // Tries the value as an index first. If the native values happen to be 0, 1 and 2, value 1
        // returns Denied without a scan. Otherwise the loop compares each constant's native value
        // in turn.
        if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
            return swigValues[swigValue];
        for (int i = 0; i < swigValues.length; i++)
            if (swigValues[i].swigValue == swigValue)
                return swigValues[i];
        IllegalArgumentThrower5.throwException("No enum ", PermissionState.class, " with value ", swigValue);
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
    private PermissionState(String swigName, int swigValue) {
        this.swigName = swigName;
        this.swigValue = swigValue;
        swigNext = swigValue + 1;
    }

    @SuppressWarnings("unused")
    private PermissionState(String swigName, PermissionState swigValue) {
        this.swigName = swigName;
        this.swigValue = swigValue.swigValue;
        swigNext = this.swigValue + 1;
    }

    @SuppressWarnings("unused")
    private PermissionState(String swigName) {
        this.swigName = swigName;
        swigValue = swigNext++;
    }

    private final int swigValue;
    private final String swigName;

    /**
     * The order of this array sets both the index the fast path checks and the order in which the
     * lookups search.
     */
    private static PermissionState[] swigValues = {
        Undetermined,
        Denied,
        Granted,
    };

    private static int swigNext = 0;
}
