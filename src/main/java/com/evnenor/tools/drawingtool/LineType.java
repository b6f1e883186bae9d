/*
 * Enum of drawing line kinds, each tied to a fixed int code so it can be converted to and from a
 * plain number.
 */
package com.evnenor.tools.drawingtool;

public enum LineType {

    eLineType_Invalid(0),
    eLineType_Drawing(1),
    eLineType_Erasing(2);

    private int value;

    LineType(int value) {
        this.value = value;
    }

    public final Integer getValue() {
        return value;
    }

    /**
     * Maps codes back to constants: 0, 1 and 2 give Invalid, Drawing and Erasing, and any other
     * key, for example 3, returns null.
     */
    public static LineType fromValue(int key) {
        LineType result;
        switch (key) {
            case 1:
                result = eLineType_Drawing;
                break;
            case 2:
                result = eLineType_Erasing;
                break;
            case 0:
                result = eLineType_Invalid;
                break;
            default:
                result = null;
        }
        return result;
    }
}
