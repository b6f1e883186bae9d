/*
 * Lists the kinds of recording edits, each bound to a fixed integer code from 0 to 9. getValue
 * returns the code, and fromValue maps a code back to its constant through one shared
 * EnumValueHelper, so callers exchange codes, not ordinals.
 */
package com.evnenor.operations.enums;

import com.evnenor.utility.EnumValueHelper;

public enum RecordingEditionType implements EnumValueHelper.IEnum<Integer>
{
    Unknown                         (0),
    ChangeMode                      (1),
    Split                           (2),
    DeleteFromTimeInterval          (3),
    DeleteInTimeRange               (4),
    SmoothInTimeRange               (5),
    SetInitialFrameFromCurrentState (6),
    ApplyTransformFromZoom          (7),
    ApplyAudioFadeIn                (8),
    RemoveAudioFadeIn               (9);

    private final int mValue;
    /**
     * Initialized after the constants, so it sees all ten of them.
     */
    private static final EnumValueHelper<Integer, RecordingEditionType> mHelper = new EnumValueHelper(values());


    @Override
    public Integer getValue()
    {
        return mValue;
    }

    private RecordingEditionType(int value)
    {
        mValue = value;
    }

    public static RecordingEditionType fromValue(int value)
    {
        return mHelper.getByValue(value);
    }
}
