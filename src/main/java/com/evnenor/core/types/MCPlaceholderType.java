/*
 * Lists placeholder content kinds as single-bit flags that can be OR-ed into masks.
 */
package com.evnenor.core.types;

import com.evnenor.utility.EnumValueHelper;

public enum MCPlaceholderType implements EnumValueHelper.IEnum<Integer>
{
    None(1),
    Photos(2),
    Document(4),
    Clipart(8),
    Browser(16),
    NewVideo(32),
    NewImage(64),
    Text(128),
    NewAudio(256),
    Audio(512),
    Equation(1024),
    /**
     * None takes bit 1 rather than 0, and Any covers every kind except None: 2 + 4 + ... + 1024 =
     * 2046.
     */
    Any(Photos.getValue() | Document.getValue() | Clipart.getValue() | Browser.getValue() | NewVideo.getValue() | NewImage.getValue() | Text.getValue() | NewAudio.getValue() | Audio.getValue() | Equation.getValue());
    private static final EnumValueHelper<Integer, MCPlaceholderType> mHelper = new EnumValueHelper<Integer, MCPlaceholderType>(MCPlaceholderType.values());

    @Override
    public Integer getValue()
    {
        return mValue;
    }

    private final int mValue;

    MCPlaceholderType(int value)
    {
        mValue = value;
    }

    /**
     * When the helper cannot match a value and reports it as EnumConstantNotPresentException, this
     * prints the stack trace and returns None.
     */
    public static MCPlaceholderType fromValue(int value)
    {
        try
        {
            return mHelper.getByValue(value);
        }
        catch (EnumConstantNotPresentException ex)
        {
            ex.printStackTrace();
            return MCPlaceholderType.None;
        }
    }



}
