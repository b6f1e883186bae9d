/*
 * Project kinds with integer codes 0 to 4. Three alias constants copy the code of an earlier
 * constant through the MCProjectType-taking constructor, so MCProjectTypeEvneNor shares 0x2 with
 * MCProjectTypeLinear.
 */
package com.evnenor.core.mcie2.types;

public enum MCProjectType
{
    MCProjectTypeUnknown(0x0),
    MCProjectTypeBase(0x1),
    MCProjectTypeLinear(0x2),
    MCProjectTypeMindmap(0x3),
    MCProjectTypePuzzles(0x4),

    MCProjectTypeEvneNor(MCProjectTypeLinear),
    MCProjectTypeFinalArgument(MCProjectTypeMindmap),
    MCProjectTypeStickAround(MCProjectTypePuzzles);
    
    private final int mValue;

    /**
     * An alias must be declared after the constant it copies, because that constant's mValue is
     * read while the alias is constructed.
     */
    MCProjectType(final MCProjectType type)
    {
        mValue = type.mValue;
    }
    /**
     * Codes 2, 3 and 4 decode to the alias constants, not to Linear, Mindmap or Puzzles, and any
     * code outside 0 to 4 returns null.
     */
    public static MCProjectType FromInteger(int projectType)
    {
        MCProjectType type = null;
        switch (projectType)
        {
            case 0x0:
                type = MCProjectType.MCProjectTypeUnknown;
                break;
            case 0x1:
                type = MCProjectType.MCProjectTypeBase;
                break;
            case 0x2:
                type = MCProjectType.MCProjectTypeEvneNor;
                break;
            case 0x3:
                type = MCProjectType.MCProjectTypeFinalArgument;
                break;
            case 0x4:
                type = MCProjectType.MCProjectTypeStickAround;
                break;
        }
        return type;
    }

    MCProjectType(int value)
    {
        mValue = value;
    }

    public int getValue()
    {
        return mValue;
    }
};
