/*
 * Maps text direction to the stored integers 0 and 1. FromInteger reverses getValue and returns
 * null for any other integer, so callers must handle null.
 */
package com.evnenor.core.mcie2.types;

public enum MCTextDirection {
    MCTextDirectionLeftToRight(0),
    MCTextDirectionRightRoLeft(1);

    private final int mValue;
    MCTextDirection(int value) {
        mValue = value;
    }

    public static MCTextDirection FromInteger(int i) {
        switch(i)
        {
            case 0:
                return MCTextDirectionLeftToRight;
            case 1:
                return MCTextDirectionRightRoLeft;
        }
        return null;
    }

    public int getValue() {
        return mValue;
    }
}
