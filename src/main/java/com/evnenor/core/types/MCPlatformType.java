/*
 * Numbers the platforms a project can be saved from, giving each a fixed integer code and mapping
 * codes back.
 */
package com.evnenor.core.types;

public enum MCPlatformType
{
    MCPlatformUnknown(0),
    MCPlatformApple_iOS(1),
    MCPlatformApple_OSX(2),
    MCPlatformAndroid(3),
    MCPlatformWindows(4),
    MCPlatformApple_tvOS(5),
    MCPlatformApple_watchOS(6),
    MCPlatformChromeOS(7),
    MCPlatformWeb(8),
    MCPlatformLinux(9);

    private final int mValue;

    MCPlatformType(int value) {
        mValue = value;
    }

    /**
     * Reverses getValue for codes 0 to 9, so FromInteger(p.getValue()) returns p for every
     * constant. Any other code, such as -1 or 10, gives MCPlatformUnknown.
     */
    public static MCPlatformType FromInteger(int value) {

        switch (value) {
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
            default:

                return MCPlatformUnknown;
        }
    }

    /**
     * Returns MCPlatformAndroid, the value MCMetadata sets in its constructor defaults and in
     * setCurrentPlatform.
     */
    static public MCPlatformType GetDefaultPlatform() {return MCPlatformAndroid;}

    public int getValue() { return mValue; }

}
