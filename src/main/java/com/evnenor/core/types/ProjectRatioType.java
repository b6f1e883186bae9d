/*
 * Lists project aspect ratios, each carrying an integer code that FromInteger maps back to the
 * constant.
 */
package com.evnenor.core.types;

public enum ProjectRatioType
{
    ProjectRatioOther(0),
    ProjectRatio4x3(1),
    ProjectRatio16x9(2),
    ProjectRatioDeviceRatio(3);


    private final int mValue;

    ProjectRatioType(final ProjectRatioType ratioType)
    {
        this.mValue = ratioType.mValue;
    }

    ProjectRatioType(final int value)
    {
        mValue = value;
    }

    /**
     * Codes 0 to 3 map to the constants; any other value returns null, so callers must handle
     * null.
     */
    public static ProjectRatioType FromInteger(final int value)
    {
        switch (value)
        {
            case 0:
                return ProjectRatioOther;
            case 1:
                return ProjectRatio4x3;
            case 2:
                return ProjectRatio16x9;
            case 3:
                return ProjectRatioDeviceRatio;
            default:
                return null;
        }
    }


    /**
     * For each constant, FromInteger(getValue()) returns that constant again.
     */
    public int getValue() {
        return mValue;
    }
}
