/*
 * Numeric platform codes 0 through 9, each stored in mValue. FromInteger maps a code back to its
 * constant, and GetDefaultPlatform always answers MCPlatformAndroid.
 */
package com.evnenor.core.mcie2.types;

/**
 * Platform type enumeration.
 *
 */
public enum MCPlatformType {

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
     * The switch repeats the constructor arguments by hand. A new constant needs its own case
     * here, or its code decodes as MCPlatformUnknown.
     */
    public static MCPlatformType FromInteger(int platformType) {
        switch (platformType) {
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
            // Codes outside 0 to 9, such as 10 or -1, land here instead of throwing.
            default:
                return MCPlatformUnknown;
        }

    }

    public static MCPlatformType GetDefaultPlatform() {
        return MCPlatformAndroid;
    }

    public int getValue() {
        return mValue;
    }
}
