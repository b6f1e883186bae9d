/*
 * Enum-like class of four fit modes, each with an integer value for the native bindings and a
 * name. The name-only constructor numbers constants in declaration order from swigNext, which is
 * still at its default 0 during class initialization. That gives None 0, FitToProjectSize 1,
 * DecreaseToProjectSize 2 and IncreaseToProjectSize 3. swigToEnum and the ImportFitTypeMake
 * overloads turn an integer or a name back into the matching constant.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

import unnamed.IllegalArgumentThrower;
import unnamed.IllegalArgumentThrower5;

public final class ImportFitType {
    public final static ImportFitType None = new ImportFitType("None");
    public final static ImportFitType FitToProjectSize = new ImportFitType("FitToProjectSize");
    public final static ImportFitType DecreaseToProjectSize = new ImportFitType("DecreaseToProjectSize");
    public final static ImportFitType IncreaseToProjectSize = new ImportFitType("IncreaseToProjectSize");

    public static ImportFitType swigToEnum(int swigValue) {
        // Fast path for when a value equals its own index. For 2, swigValues[2].swigValue == 2
        // holds and DecreaseToProjectSize returns without a scan. Other values fall through to the
        // linear search; 7 matches nothing and goes to IllegalArgumentThrower5.
        if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
            return swigValues[swigValue];
        for (int i = 0; i < swigValues.length; i++)
            if (swigValues[i].swigValue == swigValue)
                return swigValues[i];
        IllegalArgumentThrower5.throwIllegalArgument("No enum ", ImportFitType.class, " with value ", swigValue);
        return null;
    }

    private final int swigValue;
    private final String swigName;

    private ImportFitType(String swigName) {
        this.swigName = swigName;
        this.swigValue = swigNext++;
    }

    private ImportFitType(String swigName, int swigValue) {
        this.swigName = swigName;
        this.swigValue = swigValue;
        swigNext = swigValue + 1;
    }

    private ImportFitType(String swigName, ImportFitType swigEnum) {
        this.swigName = swigName;
        this.swigValue = swigEnum.swigValue;
        swigNext = this.swigValue + 1;
    }

    private static ImportFitType[] swigValues = { None, FitToProjectSize, DecreaseToProjectSize, IncreaseToProjectSize };
    private static int swigNext = 0;

    public static ImportFitType ImportFitTypeMake(int value) {
        return swigToEnum(value);
    }

    /**
     * Exact, case-sensitive match on the constructor name, so "None" yields None. Any other string
     * goes to IllegalArgumentThrower.
     */
    public static ImportFitType ImportFitTypeMake(String str) {
        for (ImportFitType value : swigValues)
        {
            if (value.swigName.equals(str))
                return value;
        }
        IllegalArgumentThrower.throwIllegalArgument("No enum ", ImportFitType.class, " with value ", str);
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
