/*
 * Holds numeric project type ids. The last three constants copy their id from an earlier constant,
 * so ids 2 to 4 each belong to two constants.
 */
package com.evnenor.legacytypes;

public enum MCProjectType
{

  MCProjectTypeUnknown(0), MCProjectTypeBase(1), MCProjectTypeLinear(2), MCProjectTypeMindmap(3), MCProjectTypePuzzles(4), MCProjectTypeEvneNor(
      MCProjectTypeLinear), MCProjectTypeFinalArgument(MCProjectTypeMindmap), MCProjectTypeStickAround(
      MCProjectTypePuzzles);

  public final int id;

  private MCProjectType(MCProjectType type)
  {
    this.id = type.id;
  }

  private MCProjectType(int id)
  {
    this.id = id;
  }

  public static MCProjectType fromId(int id)
  {
    switch (id)
    {
    case 0:
      return MCProjectTypeUnknown;
    case 1:
      return MCProjectTypeBase;
    case 2:
      // fromId returns the aliased constant, so an id of 2 gives MCProjectTypeEvneNor, not
      // MCProjectTypeLinear.
      return MCProjectTypeEvneNor;
    case 3:
      return MCProjectTypeFinalArgument;
    case 4:
      return MCProjectTypeStickAround;
    }

    return null;
  }

}
