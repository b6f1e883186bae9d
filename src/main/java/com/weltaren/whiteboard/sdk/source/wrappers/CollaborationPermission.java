/*
 * Defines three collaboration permission levels as a class-based enum numbered in declaration
 * order. Each constant pairs a name with an integer. swigToEnum and the Make methods turn native
 * integers and names back into constants, and the client and manager wrappers use swigToEnum for
 * their permission getters.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

import unnamed.IllegalArgumentThrower;
import unnamed.IntIllegalArgumentThrower;

public final class CollaborationPermission {
    /**
     * The single-name constructor takes swigNext, which is still its default 0 here, so Edit gets
     * 0, View gets 1 and Host gets 2.
     */
    public final static CollaborationPermission Edit = new CollaborationPermission("Edit");
    public final static CollaborationPermission View = new CollaborationPermission("View");
    public final static CollaborationPermission Host = new CollaborationPermission("Host");

    public final int toInteger() {
        return this.swigValue();
    }

    /**
     * Delegates to swigToEnum, so 1 yields View.
     */
    public static CollaborationPermission CollaborationPermissionMake(int nativeIntValue) {
        return swigToEnum(nativeIntValue);
    }

    /**
     * Name lookup compares string contents, so a runtime-built "Edit" is found; unknown names throw.
     */
    public static CollaborationPermission CollaborationPermissionMake(String nativeStringValue) {
        for(int i = 0; i < swigValues.length; ++i) {
            CollaborationPermission swigEnumRawValue = swigValues[i];
            if (swigEnumRawValue.swigName.equals(nativeStringValue)) {
                return swigValues[i];
            }
        }

        IllegalArgumentThrower.throwIllegalArgument("No enum ", CollaborationPermission.class, " with value ", nativeStringValue);
        return null;
    }

    public final int swigValue() {
        return this.swigValue;
    }

    @Override
    public String toString() {
        return this.swigName;
    }

    /**
     * Fast path: swigToEnum(2) checks swigValues[2], which is Host with value 2, and returns it. A
     * value such as 5 fails the bounds test, the scan finds nothing, and IntIllegalArgumentThrower
     * is called.
     */
    public static CollaborationPermission swigToEnum(int swigValue) {
        if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue) {
            return swigValues[swigValue];
        } else {
            for(int i = 0; i < swigValues.length; ++i) {
                if (swigValues[i].swigValue == swigValue) {
                    return swigValues[i];
                }
            }

            IntIllegalArgumentThrower.throwIllegalArgument("No enum ", CollaborationPermission.class, " with value ", swigValue);
            return null;
        }
    }

    /**
     * Auto-numbering form, which all three constants use: takes the counter, then increments it.
     */
    private CollaborationPermission(String swigEnumName) {
        this.swigName = swigEnumName;
        this.swigValue = swigNext++;
    }

    /**
     * Explicit-value form: sets the counter one past the given value.
     */
    private CollaborationPermission(String swigEnumName, int swigValue) {
        this.swigName = swigEnumName;
        this.swigValue = swigValue;
        swigNext = swigValue + 1;
    }

    private CollaborationPermission(String swigEnumName, CollaborationPermission swigEnum) {
        this.swigName = swigEnumName;
        this.swigValue = swigEnum.swigValue;
        swigNext = this.swigValue + 1;
    }

    /**
     * Positions 0, 1 and 2 hold the constants with those values, so every valid input takes the
     * fast path.
     */
    private static CollaborationPermission[] swigValues = new CollaborationPermission[]{Edit, View, Host};
    /**
     * Runs after the constants are built and resets the counter to 0; their values are already
     * fixed by then.
     */
    private static int swigNext = 0;
    private final int swigValue;
    private final String swigName;
}
