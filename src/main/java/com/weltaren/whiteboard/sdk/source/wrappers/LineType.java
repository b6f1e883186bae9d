/*
 * Models the line tool kinds as fixed singleton instances, each with a name and an int. Ints
 * convert back through swigToEnum or LineTypeMake, and names through the String form of
 * LineTypeMake. Every constant uses the counter constructor, so the values run from 0 to 4 in
 * declaration order.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

import unnamed.EnumValueThrower;
import unnamed.IllegalArgumentThrower5;

public final class LineType {
    /**
     * swigNext still holds its default 0 here, so Unknown is 0, Eraser 1, Pen 2, Highlighter 3 and
     * Pencil 4.
     */
    public final static LineType Unknown = new LineType("Unknown");
    public final static LineType Eraser = new LineType("Eraser");
    public final static LineType Pen = new LineType("Pen");
    public final static LineType Highlighter = new LineType("Highlighter");
    public final static LineType Pencil = new LineType("Pencil");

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

    public static LineType LineTypeMake(int index) {
        return swigToEnum(index);
    }

    /**
     * A case-sensitive name match: "Pen" matches but "pen" and null do not, and both reach
     * EnumValueThrower.
     */
    public static LineType LineTypeMake(String name) {
        int i;
        for (i = 0; i < swigValues.length; i++) {
            if (swigValues[i].swigName.equals(name))
                return swigValues[i];
        }
        EnumValueThrower.throwIllegalArgument("No enum ", LineType.class, " with value ", name);
        return null;
    }

    /**
     * Each value equals its array slot, so swigToEnum(2) returns Pen from the first check. The
     * value 7 fails that check, scans all five instances without a match and goes to
     * IllegalArgumentThrower5.
     */
    public static LineType swigToEnum(int swigValue) {
        int i;
        if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
            return swigValues[swigValue];
        for (i = 0; i < swigValues.length; i++) {
            if (swigValues[i].swigValue == swigValue)
                return swigValues[i];
        }
        IllegalArgumentThrower5.throwIllegalArgument("No enum ", LineType.class, " with value ", swigValue);
        return null;
    }

    private LineType(String swigName) {
        this.swigName = swigName;
        this.swigValue = swigNext++;
    }

    private LineType(String swigName, int swigValue) {
        this.swigName = swigName;
        this.swigValue = swigValue;
        swigNext = swigValue+1;
    }

    private LineType(String swigName, LineType swigEnum) {
        this.swigName = swigName;
        this.swigValue = swigEnum.swigValue;
        swigNext = this.swigValue+1;
    }

    /**
     * Must follow the constants because static initializers run in source order. Its order also
     * keeps each value at the slot of the same number.
     */
    private static LineType[] swigValues = { Unknown, Eraser, Pen, Highlighter, Pencil };
    private static int swigNext = 0;
    private final String swigName;
    private final int swigValue;
}
