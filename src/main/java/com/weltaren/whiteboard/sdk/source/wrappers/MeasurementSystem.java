/*
 * Models the measurement system choice as three singleton instances whose int values all come from
 * Bindings_SettingsJNI getters, so the Java side keeps no numbering of its own. Ints convert back
 * through swigToEnum or MeasurementSystemMake, and names through the String form.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

import unnamed.EnumValueThrower;
import unnamed.IllegalArgumentThrower5;

public final class MeasurementSystem {
    /**
     * Each two-argument constructor also sets swigNext to its value plus one. No counter-based
     * constant follows, so this does not affect these three values.
     */
    public final static MeasurementSystem Auto = new MeasurementSystem("Auto", Bindings_SettingsJNI.MeasurementSystem_Auto_get());
    public final static MeasurementSystem Metric = new MeasurementSystem("Metric", Bindings_SettingsJNI.MeasurementSystem_Metric_get());
    public final static MeasurementSystem Imperial = new MeasurementSystem("Imperial", Bindings_SettingsJNI.MeasurementSystem_Imperial_get());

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

    public static MeasurementSystem MeasurementSystemMake(int index) {
        return swigToEnum(index);
    }

    /**
     * A case-sensitive match: "Metric" matches, while "metric" and null do not and reach
     * EnumValueThrower.
     */
    public static MeasurementSystem MeasurementSystemMake(String name) {
        int i;
        for (i = 0; i < swigValues.length; i++) {
            if (swigValues[i].swigName.equals(name))
                return swigValues[i];
        }
        EnumValueThrower.throwIllegalArgument("No enum ", MeasurementSystem.class, " with value ", name);
        return null;
    }

    /**
     * The index check succeeds only if the native values equal their slots, for example Auto 0,
     * Metric 1 and Imperial 2. With any other values, the loop compares the value of each of the
     * three instances in turn.
     */
    public static MeasurementSystem swigToEnum(int swigValue) {
        int i;
        if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
            return swigValues[swigValue];
        for (i = 0; i < swigValues.length; i++) {
            if (swigValues[i].swigValue == swigValue)
                return swigValues[i];
        }
        IllegalArgumentThrower5.throwIllegalArgument("No enum ", MeasurementSystem.class, " with value ", swigValue);
        return null;
    }

    private MeasurementSystem(String swigName) {
        this.swigName = swigName;
        this.swigValue = swigNext++;
    }

    private MeasurementSystem(String swigName, int swigValue) {
        this.swigName = swigName;
        this.swigValue = swigValue;
        swigNext = swigValue+1;
    }

    private MeasurementSystem(String swigName, MeasurementSystem swigEnum) {
        this.swigName = swigName;
        this.swigValue = swigEnum.swigValue;
        swigNext = this.swigValue+1;
    }

    /**
     * Must follow the constants because static initializers run in source order, and an earlier
     * placement would leave the slots null.
     */
    private static MeasurementSystem[] swigValues = { Auto, Metric, Imperial };
    private static int swigNext = 0;
    private final String swigName;
    private final int swigValue;
}
