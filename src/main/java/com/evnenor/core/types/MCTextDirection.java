/*
 * Gives each text direction an integer code: 0 for left-to-right and 1 for right-to-left.
 */
package com.evnenor.core.types;

public enum MCTextDirection
{
    MCTextDirectionLeftToRight(0),
    MCTextDirectionRightRoLeft(1);

    private final int mValue;

    MCTextDirection(int val)
    {
        mValue = val;
    }

    public int getValue()
    {
        return mValue;
    }

    /**
     * Reverses getValue for those two codes and returns null for any other integer.
     */
    public static MCTextDirection FromInteger(int direction)
    {
        switch (direction)
        {
            case 0: return MCTextDirectionLeftToRight;
            case 1: return MCTextDirectionRightRoLeft;

            default: return null;
        }
    }
}
