/*
 * Defines the two reasons accepted by CollaborationManager.stop as a class-based enum numbered in
 * declaration order. It converts native integers and names back into constants.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

import unnamed.IllegalArgumentThrower;
import unnamed.IntIllegalArgumentThrower;

public final class CollaborationStopReason {
    /**
     * Numbered from swigNext's default 0, so GoingAway is 0 and HardReconnect is 1.
     */
    public final static CollaborationStopReason GoingAway = new CollaborationStopReason("GoingAway");
    public final static CollaborationStopReason HardReconnect = new CollaborationStopReason("HardReconnect");

    public final int toInteger() {
        return this.swigValue();
    }

    /**
     * Delegates to swigToEnum, so 1 yields HardReconnect.
     */
    public static CollaborationStopReason CollaborationStopReasonMake(int nativeIntValue) {
        return swigToEnum(nativeIntValue);
    }

    /**
     * Value comparison on names: an equal name matches, otherwise it throws.
     */
    public static CollaborationStopReason CollaborationStopReasonMake(String nativeStringValue) {
        for(int i = 0; i < swigValues.length; ++i) {
            CollaborationStopReason swigEnumRawValue = swigValues[i];
            if (swigEnumRawValue.swigName.equals(nativeStringValue)) {
                return swigValues[i];
            }
        }

        IllegalArgumentThrower.throwIllegalArgument("No enum ", CollaborationStopReason.class, " with value ", nativeStringValue);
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
     * With values 0 and 1 at indices 0 and 1, any valid input passes the direct index check. For
     * example, -1 fails the bounds test, the scan finds no match, and the error reporter is
     * called, after which null is returned.
     */
    public static CollaborationStopReason swigToEnum(int swigValue) {
        if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue) {
            return swigValues[swigValue];
        } else {
            for(int i = 0; i < swigValues.length; ++i) {
                if (swigValues[i].swigValue == swigValue) {
                    return swigValues[i];
                }
            }

            IntIllegalArgumentThrower.throwIllegalArgument("No enum ", CollaborationStopReason.class, " with value ", swigValue);
            return null;
        }
    }

    /**
     * Auto-numbering form used by both constants: takes the counter, then increments it.
     */
    private CollaborationStopReason(String swigEnumName) {
        this.swigName = swigEnumName;
        this.swigValue = swigNext++;
    }

    private CollaborationStopReason(String swigEnumName, int swigValue) {
        this.swigName = swigEnumName;
        this.swigValue = swigValue;
        swigNext = swigValue + 1;
    }

    /**
     * Alias form: reuses another constant's value and moves the counter past it.
     */
    private CollaborationStopReason(String swigEnumName, CollaborationStopReason swigEnum) {
        this.swigName = swigEnumName;
        this.swigValue = swigEnum.swigValue;
        swigNext = this.swigValue + 1;
    }

    /**
     * Array order must match the numbering for the index check in swigToEnum to succeed.
     */
    private static CollaborationStopReason[] swigValues = new CollaborationStopReason[]{GoingAway, HardReconnect};
    /**
     * Initialized after the constants, so it resets the counter to 0 without changing their
     * values.
     */
    private static int swigNext = 0;
    private final int swigValue;
    private final String swigName;
}
