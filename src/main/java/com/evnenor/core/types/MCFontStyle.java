package com.evnenor.core.types;

/**
 * Values are bit flags: Bold 1, Italic 2, Underline 4; the combined styles are their bitwise OR.
 */
public enum MCFontStyle {
    MCFontStyleRegular (0),
    MCFontStyleBold(1),
    MCFontStyleItalic(2),
    MCFontStyleUnderline(4),
    MCFontStyleBoldItalic(MCFontStyleBold.getValue() | MCFontStyleItalic.getValue()),
    MCFontStyleBoldUnderline(MCFontStyleBold.getValue() | MCFontStyleUnderline.getValue()),
    MCFontStyleItalicUnderline(MCFontStyleItalic.getValue() | MCFontStyleUnderline.getValue()),
    /**
     * 1 | 2 | 5 gives 7, the same as Bold | Italic | Underline, because BoldUnderline already
     * holds both bits 1 and 4.
     */
    MCFontStyleBoldItalicUnderline(MCFontStyleBold.getValue() | MCFontStyleItalic.getValue() | MCFontStyleBoldUnderline.getValue());

    /**
     * The underlying value this enum represents.
     */
    private final int mValue;

    /**
     * Creates a MCFontStyle with its value set to the given value.
     *
     * @param value The value to set this MCFontStyle to.
     */
    MCFontStyle(int value) {
        mValue = value;
    }

    /**
     * Accepts exactly the values 0 to 7; each maps back to the enum with that value, so
     * FromInteger(x.getValue()) == x.
     */
    static public MCFontStyle FromInteger(int value) {
        switch (value) {
            case 0:
                return MCFontStyleRegular;
            case 1:
                return MCFontStyleBold;
            case 2:
                return MCFontStyleItalic;
            case 4:
                return MCFontStyleUnderline;
            case 3:
                return MCFontStyleBoldItalic;
            case 5:
                return MCFontStyleBoldUnderline;
            case 6:
                return MCFontStyleItalicUnderline;
            case 7:
                return MCFontStyleBoldItalicUnderline;
            default:
                // Anything outside 0 to 7, including negative values, is rejected with an
                // exception rather than a default style.
                throw new IllegalArgumentException("Unknown font style");
        }
    }

    /**
     * Gets the underlying value this enum represents.
     *
     * @return The underlying value.
     */
    public int getValue() {
        return mValue;
    }
}
