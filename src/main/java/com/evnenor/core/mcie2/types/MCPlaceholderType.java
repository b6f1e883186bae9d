/*
 * Placeholder content kinds as separate bit flags, with Any as the OR of every flag except None.
 * fromValue maps an integer back to a constant through an EnumValueHelper built from values().
 */
package com.evnenor.core.mcie2.types;

import com.evnenor.utility.EnumValueHelper;

/**
 * Placeholder content types, as bit flags.
 *
 */
public enum MCPlaceholderType implements EnumValueHelper.IEnum<Integer> {
    None(0x1),
    Photos(0x2),
    Document(0x4),
    Clipart(0x8),
    Browser(0x10),
    NewVideo(0x20),
    NewImage(0x40),
    Text(0x80),
    NewAudio(0x100),
    Audio(0x200),
    Equation(0x400),

    /**
     * Any leaves out None, so its value is 0x7FE (bits 0x2 through 0x400), and masking None
     * against Any gives 0.
     */
    Any(Photos.getValue() | Document.getValue() | Clipart.getValue() | Browser.getValue()
            | NewVideo.getValue() | NewImage.getValue() | Text.getValue()
            | NewAudio.getValue() | Audio.getValue() | Equation.getValue());

    private final int mValue;

    MCPlaceholderType(int value)
    {
        mValue = value;
    }

    public Integer getValue()
    {
        return mValue;
    }

    private static final EnumValueHelper<Integer, MCPlaceholderType> mHelper = new EnumValueHelper<>(values());

    public static MCPlaceholderType fromValue(int value)
    {
        // None is the fallback. If the helper throws EnumConstantNotPresentException, the stack
        // trace is printed and None is returned instead of rethrowing.
        MCPlaceholderType type = None;
        try
        {
            type = mHelper.fromValue(value);
        }
        catch (EnumConstantNotPresentException e)
        {
            e.printStackTrace();
        }
        return type;
    }
}
