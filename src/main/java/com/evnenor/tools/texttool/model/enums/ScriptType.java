/*
 * Maps script positioning to integer codes 0 to 2 and back through getValue and FromInteger.
 */
package com.evnenor.tools.texttool.model.enums;

public enum ScriptType {
    Undefined(0),
    Subscript(1),
    Superscript(2);

    private final int mValue;

    private ScriptType(int value) {
        mValue = value;
    }

    /**
     * Codes outside 0 to 2, such as 5, decode to Superscript, not Undefined.
     */
    public static ScriptType FromInteger(int value) {
        switch (value) {
            case 0:
                return ScriptType.Undefined;
            case 1:
                return ScriptType.Subscript;
            case 2:
                return ScriptType.Superscript;
        }
        return ScriptType.Superscript;
    }

    public int getValue() {
        return mValue;
    }
}
