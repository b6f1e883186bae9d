/*
 * Lists settings struct types, each with an integer code; FromInteger maps a code back to its
 * constant and returns null for any code other than 0.
 */
package com.evnenor.core.recording.mcie2.tracktypes;

public enum MCSettingsType
{
    MCSettingsStructTypeNone(0);

    private final int mValue;

    MCSettingsType(int inValue)
    {
        mValue = inValue;
    }

    public static MCSettingsType FromInteger(int x) {
        MCSettingsType type = null;

        switch(x)
        {
            case 0:
                type = MCSettingsStructTypeNone;
                break;
        }

        return type;
    }

    public int getValue() {
        return mValue;
    }
}
