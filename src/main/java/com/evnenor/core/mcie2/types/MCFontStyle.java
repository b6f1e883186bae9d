/*
 * Font styles as bit flags (bold 1, italic 2, underline 4), with each combination the OR of its
 * parts. FromInteger therefore maps 0 to 7 straight to a constant and throws
 * IllegalArgumentException for anything else.
 */
package com.evnenor.core.mcie2.types;

public enum MCFontStyle
{
	MCFontStyleRegular(0),
	MCFontStyleBold(1),
	MCFontStyleItalic(2),
	MCFontStyleUnderline(4),
	/**
	 * Enum constants are built in declaration order, so the combined values can read the earlier
	 * ones here.
	 */
	MCFontStyleBoldItalic(MCFontStyleBold.getValue() | MCFontStyleItalic.getValue()),
	MCFontStyleBoldUnderline(MCFontStyleBold.getValue() | MCFontStyleUnderline.getValue()),
	MCFontStyleItalicUnderline(MCFontStyleItalic.getValue() | MCFontStyleUnderline.getValue()),
	/**
	 * Bold, italic and bold-underline give 1 | 2 | 5 = 7, the same value as all three flags.
	 */
	MCFontStyleBoldItalicUnderline(MCFontStyleBold.getValue() | MCFontStyleItalic.getValue() | MCFontStyleBoldUnderline.getValue());

	private final int mValue;

	MCFontStyle(int value)
	{
		mValue = value;
	}

	public static MCFontStyle FromInteger(int style)
	{
		switch (style)
		{
			case 0:
				return MCFontStyleRegular;
			case 1:
				return MCFontStyleBold;
			case 2:
				return MCFontStyleItalic;
			case 3:
				return MCFontStyleBoldItalic;
			case 4:
				return MCFontStyleUnderline;
			case 5:
				return MCFontStyleBoldUnderline;
			case 6:
				return MCFontStyleItalicUnderline;
			case 7:
				return MCFontStyleBoldItalicUnderline;
			default:
				throw new IllegalArgumentException("Unknown font style");
		}
	}

	public int getValue() {
		return mValue;
	}
}
