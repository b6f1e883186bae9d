/*
 * Names the two sides the scalpel can sit on; setScalpelSide stores their codes, 0 and 1, in
 * preferences.
 */
package com.evnenor.tools.cutouttool;

public enum ScalpelSide
{
    LEFT(0),
    RIGHT(1);

    private int mValue;

    ScalpelSide(int newValue)
    {
        this.mValue = newValue;
    }

    public Integer getValue()
    {
        return mValue;
    }

    /**
     * Returns null for any code other than 0 or 1.
     */
    public static ScalpelSide fromInt(int value)
    {
        switch (value)
        {
            case 0:
                return LEFT;
            case 1:
                return RIGHT;
            default:
                return null;
        }
    }
}
