/*
 * Defines a fixed set of collaboration configuration presets as a class-based enum whose integer
 * values are read from Bindings_FollowingJNI when the class loads. Each constant carries a name
 * and that value. swigToEnum maps a native integer back to its constant, and the Make methods map
 * by integer or by name. All lookups go through the swigValues array, which lists the constants in
 * declaration order.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

import unnamed.IllegalArgumentThrower;
import unnamed.IntIllegalArgumentThrower;

public final class CollaborationConfigurationPreset {
    /**
     * Static fields initialize in textual order, so these constants exist before swigValues is
     * built and before swigNext is set to 0.
     */
    public final static CollaborationConfigurationPreset NotRestricted = new CollaborationConfigurationPreset("NotRestricted", Bindings_FollowingJNI.CollaborationConfigurationPreset_NotRestricted_get());
    public final static CollaborationConfigurationPreset Restricted = new CollaborationConfigurationPreset("Restricted", Bindings_FollowingJNI.CollaborationConfigurationPreset_Restricted_get());
    public final static CollaborationConfigurationPreset Broadcast = new CollaborationConfigurationPreset("Broadcast", Bindings_FollowingJNI.CollaborationConfigurationPreset_Broadcast_get());
    public final static CollaborationConfigurationPreset Custom = new CollaborationConfigurationPreset("Custom", Bindings_FollowingJNI.CollaborationConfigurationPreset_Custom_get());

    public final int toInteger() {
        return this.swigValue();
    }

    /**
     * Same lookup as swigToEnum; an unknown integer takes its error path.
     */
    public static CollaborationConfigurationPreset CollaborationConfigurationPresetMake(int nativeIntValue) {
        return swigToEnum(nativeIntValue);
    }

    /**
     * Matches by value (equals), so any String equal to a constant's name matches, including one
     * built at runtime; an unknown name throws.
     */
    public static CollaborationConfigurationPreset CollaborationConfigurationPresetMake(String nativeStringValue) {
        for(int i = 0; i < swigValues.length; ++i) {
            CollaborationConfigurationPreset swigEnumRawValue = swigValues[i];
            if (swigEnumRawValue.swigName.equals(nativeStringValue)) {
                return swigValues[i];
            }
        }

        IllegalArgumentThrower.throwIllegalArgument("No enum ", CollaborationConfigurationPreset.class, " with value ", nativeStringValue);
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
     * First tries the constant at the index equal to swigValue, which succeeds only when a
     * constant's value matches its position. Otherwise it scans every constant. If none matches,
     * it reports through IntIllegalArgumentThrower and returns null if that call returns.
     */
    public static CollaborationConfigurationPreset swigToEnum(int swigValue) {
        // The bounds tests come before the array read, so a negative or too-large value falls to
        // the scan instead of indexing out of range.
        if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue) {
            return swigValues[swigValue];
        } else {
            for(int i = 0; i < swigValues.length; ++i) {
                if (swigValues[i].swigValue == swigValue) {
                    return swigValues[i];
                }
            }

            IntIllegalArgumentThrower.throwIllegalArgument("No enum ", CollaborationConfigurationPreset.class, " with value ", swigValue);
            return null;
        }
    }

    /**
     * Auto-numbering form: takes the current counter value and advances it.
     */
    private CollaborationConfigurationPreset(String swigEnumName) {
        this.swigName = swigEnumName;
        this.swigValue = swigNext++;
    }

    /**
     * Explicit-value form, used by all four constants here. It moves the counter past the given
     * value so that a later auto-numbered constant would follow it.
     */
    private CollaborationConfigurationPreset(String swigEnumName, int swigValue) {
        this.swigName = swigEnumName;
        this.swigValue = swigValue;
        swigNext = swigValue + 1;
    }

    /**
     * Alias form: shares another constant's value and advances the counter past it.
     */
    private CollaborationConfigurationPreset(String swigEnumName, CollaborationConfigurationPreset swigEnum) {
        this.swigName = swigEnumName;
        this.swigValue = swigEnum.swigValue;
        swigNext = this.swigValue + 1;
    }

    /**
     * Index order matches declaration order, which the fast path in swigToEnum depends on.
     */
    private static CollaborationConfigurationPreset[] swigValues = new CollaborationConfigurationPreset[]{NotRestricted, Restricted, Broadcast, Custom};
    /**
     * Initialized after the constants, so constructors that run earlier see the default 0, and
     * this line then resets the counter to 0.
     */
    private static int swigNext = 0;
    private final int swigValue;
    private final String swigName;
}
