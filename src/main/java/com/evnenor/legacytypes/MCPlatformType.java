/*
 * Pairs each platform constant with a numeric id. fromId reverses the mapping for 0 to 9 and
 * returns MCPlatformUnknown for any other id, so it never returns null.
 */
package com.evnenor.legacytypes;

public enum MCPlatformType
{
  MCPlatformUnknown(0), MCPlatformApple_iOS(1), MCPlatformApple_OSX(2), MCPlatformAndroid(3), MCPlatformWindows(4), MCPlatformApple_tvOS(5), MCPlatformApple_watchOS(
      6), MCPlatformChromeOS(7), MCPlatformWeb(8), MCPlatformLinux(9);

  public final int id;

  private MCPlatformType(int id)
  {
    this.id = id;
  }

  public static MCPlatformType fromId(int id)
  {
    switch (id)
    {
    case 0:
      return MCPlatformUnknown;
    case 1:
      return MCPlatformApple_iOS;
    case 2:
      return MCPlatformApple_OSX;
    case 3:
      return MCPlatformAndroid;
    case 4:
      return MCPlatformWindows;
    case 5:
      return MCPlatformApple_tvOS;
    case 6:
      return MCPlatformApple_watchOS;
    case 7:
      return MCPlatformChromeOS;
    case 8:
      return MCPlatformWeb;
    case 9:
      return MCPlatformLinux;
    }

    // For example, fromId(12) or fromId(-1) reaches this line and yields MCPlatformUnknown.
    return MCPlatformUnknown;
  }

}
