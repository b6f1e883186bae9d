/*
 * Maps text alignment to fixed integer codes 0 to 3 and back: getValue gives the code of a
 * constant, and FromInteger decodes a code.
 */
package com.evnenor.tools.texttool.model.enums;

public enum AlignmentType {
    Left(0),
    Right(1),
    Center(2),
    Justified(3);

    private final int mValue;

    private AlignmentType(int value) {
        mValue = value;
    }

    /**
     * Any code outside 0 to 3, such as -1 or 4, decodes to Left instead of failing.
     */
    public static AlignmentType FromInteger(int value) {
        switch (value) {
            case 0:
                return AlignmentType.Left;
            case 1:
                return AlignmentType.Right;
            case 2:
                return AlignmentType.Center;
            case 3:
                return AlignmentType.Justified;
        }
        return AlignmentType.Left;
    }

    public int getValue() {
        return mValue;
    }
}
