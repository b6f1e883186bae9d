/*
 * Gives each project kind an integer code. The last three constants copy the code of the constant
 * passed to them, so they share 2, 3 and 4 with Linear, Mindmap and Puzzles.
 */
package com.evnenor.core.types;

public enum MCProjectType
{
    MCProjectTypeUnknown(0),
    MCProjectTypeBase(1),
    MCProjectTypeLinear(2),
    MCProjectTypeMindmap(3),
    MCProjectTypePuzzles(4),
    MCProjectTypeEvneNor(MCProjectTypeLinear),
    MCProjectTypeFinalArgument(MCProjectTypeMindmap),
    MCProjectTypeStickAround(MCProjectTypePuzzles);

    private final int mValue;

    MCProjectType(int val)
    {
        mValue = val;
    }

    MCProjectType(MCProjectType val)
    {
        mValue = val.mValue;
    }

    public int getValue()
    {
        return mValue;
    }

    /**
     * Codes 2 to 4 return the aliasing constants. For example, MCProjectTypeLinear.getValue() is
     * 2, and FromInteger(2) returns MCProjectTypeEvneNor. Any code outside 0 to 4 returns null.
     */
    public static MCProjectType FromInteger(int type)
    {
        switch (type)
        {
            case 0: return MCProjectTypeUnknown;
            case 1: return MCProjectTypeBase;
            case 2: return MCProjectTypeEvneNor;
            case 3: return MCProjectTypeFinalArgument;
            case 4: return MCProjectTypeStickAround;
            default: return null;
        }
    }
}
