/*
 * Catalogues the text tool's fonts: each constant pairs one family with one style and carries a
 * display name shared by the family, a carota font name, a style name from Constants and a family
 * name. Static lookups resolve a constant from one of these names by scanning values() in
 * declaration order and returning the first hit, so the earlier entry wins on any collision.
 * GetNewFontDefinition changes style by editing the constant's own name text and resolving it with
 * valueOf, and GetTypeface maps each constant to a bundled font resource or a platform Typeface.
 */
package com.evnenor.tools.texttool.model;

import common.MessageJoiner;

import android.content.Context;
import android.graphics.Typeface;

import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;

import com.evnenor.core.types.MCFontStyle;
import com.evnenor.evnenor.R;
import com.weltaren.whiteboard.sdk.api.text.FontFamily;

public enum FontsDefinitions {
    /**
     * Arguments are the constant's own name, display name, carota name and style. Within each
     * family the regular entry comes first, which is why first-match lookups by display or family
     * name land on the regular style.
     */
    FontSans("FontSans", "Sans", "Sans-Regular", Constants.FONT_REGULAR),
    FontSansBold("FontSansBold", "Sans", "Sans-Bold", Constants.FONT_BOLD),
    FontSansItalic("FontSansItalic", "Sans", "Sans-Italic", Constants.FONT_ITALIC),
    FontSansBoldItalic("FontSansBoldItalic", "Sans", "Sans-BoldItalic", Constants.FONT_BOLDITALIC),
    /**
     * Shares the display name "Sans Serif" with SystemSansSerif and is declared earlier, so
     * display-name lookups return this entry; its family name is "SansSerif", while
     * SystemSansSerif's is "sans-serif".
     */
    FontSansSerif("FontSansSerif", "Sans Serif", "SansSerif-Regular", Constants.FONT_REGULAR),
    FontSansSerifBold("FontSansSerifBold", "Sans Serif", "SansSerif-Bold", Constants.FONT_BOLD),
    FontSansMono("FontSansMono", "Sans Monospace", "SansMonospace-Regular", Constants.FONT_REGULAR),
    FontSansMonoBold("FontSansMonoBold", "Sans Monospace", "SansMonospace-Bold", Constants.FONT_BOLD),

    FontExo("FontExo", "Exo", "Exo-Regular", Constants.FONT_REGULAR),
    FontExoBold("FontExoBold", "Exo", "Exo-Bold", Constants.FONT_BOLD),
    FontExoItalic("FontExoItalic", "Exo", "Exo-Italic", Constants.FONT_ITALIC),
    FontExoBoldItalic("FontExoBoldItalic", "Exo", "Exo-BoldItalic", Constants.FONT_BOLDITALIC),
    /**
     * The carota name carries no style suffix here, and the derived family name keeps the
     * lowercase "the": "FrederickatheGreat".
     */
    FontFrederickaGreat("FontFrederickaGreat", "Fredericka the Great", "FrederickatheGreat", Constants.FONT_REGULAR),
    FontGreatVibes("FontGreatVibes", "Great Vibes", "GreatVibes-Regular", Constants.FONT_REGULAR),
    FontLato("FontLato", "Lato", "Lato-Regular", Constants.FONT_REGULAR),
    FontLatoBold("FontLatoBold", "Lato", "Lato-Bold", Constants.FONT_BOLD),
    FontLatoItalic("FontLatoItalic", "Lato", "Lato-Italic", Constants.FONT_ITALIC),
    FontLatoBoldItalic("FontLatoBoldItalic", "Lato", "Lato-BoldItalic", Constants.FONT_BOLDITALIC),
    FontMarvel("FontMarvel", "Marvel", "Marvel-Regular", Constants.FONT_REGULAR),
    FontMarvelBold("FontMarvelBold", "Marvel", "Marvel-Bold", Constants.FONT_BOLD),
    FontMarvelItalic("FontMarvelItalic", "Marvel", "Marvel-Italic", Constants.FONT_ITALIC),
    FontMarvelBoldItalic("FontMarvelBoldItalic", "Marvel", "Marvel-BoldItalic", Constants.FONT_BOLDITALIC),
    FontNixieOne("FontNixieOne", "Nixie One", "NixieOne-Regular", Constants.FONT_REGULAR),
    FontOpenDyslexic("FontOpenDyslexic", "OpenDyslexic", "OpenDyslexic-Regular", Constants.FONT_REGULAR),
    FontOpenDyslexicBold("FontOpenDyslexicBold", "OpenDyslexic", "OpenDyslexic-Bold", Constants.FONT_BOLD),
    FontOpenDyslexicItalic("FontOpenDyslexicItalic", "OpenDyslexic", "OpenDyslexic-Italic", Constants.FONT_ITALIC),
    FontOpenDyslexicBoldItalic("FontOpenDyslexicBoldItalic", "OpenDyslexic", "OpenDyslexic-BoldItalic", Constants.FONT_BOLDITALIC),
    /**
     * The carota name is "OpenSans" with no "-Regular", so GetFont("OpenSans-Regular") finds
     * nothing while GetFont("OpenSans") returns this entry.
     */
    FontOpenSans("FontOpenSans", "Open Sans", "OpenSans", Constants.FONT_REGULAR),
    FontOpenSansBold("FontOpenSansBold", "Open Sans", "OpenSans-Bold", Constants.FONT_BOLD),
    FontOpenSansItalic("FontOpenSansItalic", "Open Sans", "OpenSans-Italic", Constants.FONT_ITALIC),
    FontOpenSansBoldItalic("FontOpenSansBoldItalic", "Open Sans", "OpenSans-BoldItalic", Constants.FONT_BOLDITALIC),
    /**
     * FontReshan and FontReshanHeader load the same reshanheader resource in GetTypeface, as
     * FontReshanMain and FontReshanMainNew share reshanmain, yet each keeps distinct display,
     * carota and family names, so name lookups still tell them apart.
     */
    FontReshan("FontReshan", "ReshanHeader", "reshanHeader", Constants.FONT_REGULAR),
    FontReshanMain("FontReshanMain", "ReshanMain", "reshanMain", Constants.FONT_REGULAR),
    FontReshanHeader("FontReshanHeader", "Reshanheadernew", "Reshanheadernew-Regular", Constants.FONT_REGULAR),
    FontReshanMainNew("FontReshanMainNew", "ReshanmainNew", "ReshanmainNew-Regular", Constants.FONT_REGULAR),
    FontRoboto("FontRoboto", "Roboto", "Roboto-Regular", Constants.FONT_REGULAR),
    FontRobotoBold("FontRobotoBold", "Roboto", "Roboto-Bold", Constants.FONT_BOLD),
    FontRobotoItalic("FontRobotoItalic", "Roboto", "Roboto-Italic", Constants.FONT_ITALIC),
    FontRobotoBoldItalic("FontRobotoBoldItalic", "Roboto", "Roboto-BoldItalic", Constants.FONT_BOLDITALIC),
    /**
     * Tangerine has only regular and bold entries, so GetNewFontDefinition asked for italic or
     * bold-italic here returns null.
     */
    FontTangerine("FontTangerine", "Tangerine", "Tangerine", Constants.FONT_REGULAR),
    FontTangerineBold("FontTangerineBold", "Tangerine", "Tangerine-Bold", Constants.FONT_BOLD),
    FontNotoSans("FontNotoSans", "Noto Sans", "NotoSans-Regular", Constants.FONT_REGULAR),
    FontNotoSansBold("FontNotoSansBold", "Noto Sans", "NotoSans-Bold", Constants.FONT_BOLD),
    FontNotoSansItalic("FontNotoSansItalic", "Noto Sans", "NotoSans-Italic", Constants.FONT_ITALIC),
    FontNotoSansBoldItalic("FontNotoSansBoldItalic", "Noto Sans", "NotoSans-BoldItalic", Constants.FONT_BOLDITALIC),

    // The platform typefaces; the text editor knows them by their Android family names.
    SystemSansSerif("SystemSansSerif", "Sans Serif", "sans-serif", Constants.FONT_REGULAR, "sans-serif"),
    SystemSerif("SystemSerif", "Serif", "serif", Constants.FONT_REGULAR, "serif"),
    SystemMonospace("SystemMonospace", "Monospace", "monospace", Constants.FONT_REGULAR, "monospace");

    /**
     * Equals the constant's own name for every entry; toString returns it, and
     * GetNewFontDefinition relies on that match when it resolves edited text with valueOf.
     */
    private final String mName;
    /**
     * Shared by all styles of a family; for example, the four Lato entries all read "Lato".
     */
    private final String mFontDisplayName;
    /**
     * Matched exactly by GetFont and by the second pass of GetDefinitionFromDisplayName.
     */
    private final String mCarotaFontName;
    /**
     * Always one of the four Constants strings; only getFontStyle reads it.
     */
    private final String mFontTypeName;
    /**
     * Matched by fromName and findDefinitions; the System entries hold lowercase Android family
     * names here.
     */
    private final String mFontFamilyName;

    /**
     * The family name the text editor uses is the display name without spaces, for example
     * "Noto Sans" gives "NotoSans".
     */
    FontsDefinitions(String value, String fontDisplayName, String carotaFontName, String fontTypeName) {
        this(value, fontDisplayName, carotaFontName, fontTypeName, fontDisplayName.replace(" ", ""));
    }

    FontsDefinitions(String value, String fontDisplayName, String carotaFontName, String fontTypeName, String fontFamilyName) {
        mName = value;
        mFontDisplayName = fontDisplayName;
        mCarotaFontName = carotaFontName;
        mFontTypeName = fontTypeName;
        mFontFamilyName = fontFamilyName;
    }

    /**
     * The first definition, so the regular style, whose display or family name is the given name;
     * null when none is.
     */
    @Nullable
    public static FontsDefinitions fromName(String name) {
        for (FontsDefinitions fontDefinition : values()) {
            // String.equals is case-sensitive and false for a null name, so null or differently
            // cased input returns null. "Noto Sans" matches by display name and "NotoSans" by
            // family name, both giving FontNotoSans; "sans-serif" reaches SystemSansSerif only
            // through its family name.
            if (fontDefinition.getFontDisplayName().equals(name) || fontDefinition.getFontFamilyName().equals(name)) {
                return fontDefinition;
            }
        }
        return null;
    }

    /**
     * The first definition, so the regular style, of the text editor's font family; null for a
     * family that no definition has.
     */
    @Nullable
    public static FontsDefinitions findDefinitions(FontFamily fontFamily) {
        for (FontsDefinitions fontDefinition : values()) {
            // Compares family names only: a family value of "SansSerif" resolves to FontSansSerif
            // and "sans-serif" to SystemSansSerif.
            if (fontDefinition.getFontFamilyName().equals(fontFamily.getValue())) {
                return fontDefinition;
            }
        }
        return null;
    }

    /**
     * Tries three passes in order, each returning its first hit in declaration order: exact
     * display name, then exact carota name, then a constant name containing the argument. The
     * argument must be non-null, because String.contains throws NullPointerException in the third
     * pass.
     */
    public static FontsDefinitions GetDefinitionFromDisplayName(String fontDisplayName) {
        for (FontsDefinitions fontDefinition : values()) {
            if (fontDefinition.getFontDisplayName().equals(fontDisplayName)) {
                return fontDefinition;
            }
        }
        // Second pass: "OpenSans" is no display name but is FontOpenSans's carota name, so that
        // entry is returned here.
        for (FontsDefinitions fontDefinition : values()) {
            if (fontDefinition.getCarotaFontName().equals(fontDisplayName)) {
                return fontDefinition;
            }
        }
        // The third pass is a case-sensitive substring test on the constant name: "NixieOne" fails
        // both earlier passes (display "Nixie One", carota "NixieOne-Regular") and matches
        // FontNixieOne here. A fragment shared by several constants returns the earliest; for
        // example, "SansBold" gives FontSansBold.
        for (FontsDefinitions fontDefinition : values()) {
            if (fontDefinition.toString().contains(fontDisplayName)) {
                return fontDefinition;
            }
        }
        return null;
    }

    /**
     * Returns the entry whose carota name matches exactly and case-sensitively, or null;
     * "Roboto-Bold" gives FontRobotoBold.
     */
    public static FontsDefinitions GetFont(String fontName) {
        for(FontsDefinitions font : FontsDefinitions.values()) {
            if(font.getCarotaFontName().equals(fontName)) {
                return font;
            }
        }

        return null;
    }

    /**
     * Returns the same family in the requested style, or null when the family declares no constant
     * for that style.
     */
    public static FontsDefinitions GetNewFontDefinition(FontsDefinitions font, MCFontStyle fontStyle) {
        String nameWithTypeDefinition = font.toString();

        // Strips style words from the constant name: FontLatoBoldItalic loses "Bold" to become
        // FontLatoItalic, then loses "Italic" to become FontLato, the base that every Lato style
        // reduces to.
        if (nameWithTypeDefinition.contains(Constants.FONT_BOLD)) {
            nameWithTypeDefinition = nameWithTypeDefinition.replace(Constants.FONT_BOLD, "");
        }

        if (nameWithTypeDefinition.contains(Constants.FONT_ITALIC)) {
            nameWithTypeDefinition = nameWithTypeDefinition.replace(Constants.FONT_ITALIC, "");
        }

        if (nameWithTypeDefinition.contains(Constants.FONT_BOLDITALIC)) {
            nameWithTypeDefinition = nameWithTypeDefinition.replace(Constants.FONT_BOLDITALIC, "");
        }

        String nameWithNewTypeDefinition = getNameSuffix(fontStyle);

        // Regular contributes an empty suffix, so only the base name is resolved; for example,
        // FontLatoBold in regular style gives FontLato.
        nameWithNewTypeDefinition = MessageJoiner.concat(nameWithTypeDefinition, (nameWithNewTypeDefinition.equals(Constants.FONT_REGULAR)) ? "" : nameWithNewTypeDefinition);

        FontsDefinitions newFont = null;

        // valueOf throws IllegalArgumentException for a name with no constant, such as
        // FontTangerineItalic or SystemSerifBold; the catch swallows it and null is returned.
        try {
            newFont = FontsDefinitions.valueOf(nameWithNewTypeDefinition);
        } catch (Exception ignored) {
        }

        return newFont;
    }

    /**
     * Maps each constant to a Typeface: bundled families load their font resource through
     * ResourcesCompat.getFont with the given context, while Sans, SansSerif, SansMono and the
     * System entries use platform Typeface constants.
     */
    public static Typeface GetTypeface(Context context, FontsDefinitions font) {
        Typeface fontTypeface;
        switch (font) {
            case FontLato:
                fontTypeface = ResourcesCompat.getFont(context, R.font.lato_regular);
                break;
            case FontLatoBold:
                fontTypeface = ResourcesCompat.getFont(context, R.font.lato_bold);
                break;
            case FontLatoItalic:
                fontTypeface = ResourcesCompat.getFont(context, R.font.lato_italic);
                break;
            case FontLatoBoldItalic:
                fontTypeface = ResourcesCompat.getFont(context, R.font.lato_bolditalic);
                break;
            case FontSans:
                // Sans has no bundled files: it uses the default typeface, with Typeface.create
                // adding bold, italic or bold-italic.
                fontTypeface = Typeface.DEFAULT;
                break;
            case FontSansBold:
                fontTypeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD);
                break;
            case FontSansItalic:
                fontTypeface = Typeface.create(Typeface.DEFAULT, Typeface.ITALIC);
                break;
            case FontSansBoldItalic:
                fontTypeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD_ITALIC);
                break;
            case FontSansSerif:
                fontTypeface = Typeface.SERIF;
                break;
            case FontSansSerifBold:
                fontTypeface = Typeface.create(Typeface.SERIF, Typeface.BOLD);
                break;
            case FontSansMono:
                fontTypeface = Typeface.MONOSPACE;
                break;
            case FontSansMonoBold:
                fontTypeface = Typeface.create(Typeface.MONOSPACE, Typeface.BOLD);
                break;
            case FontExo:
                fontTypeface = ResourcesCompat.getFont(context, R.font.exo_regular);
                break;
            case FontExoBold:
                fontTypeface = ResourcesCompat.getFont(context, R.font.exo_bold);
                break;
            case FontExoItalic:
                fontTypeface = ResourcesCompat.getFont(context, R.font.exo_italic);
                break;
            case FontExoBoldItalic:
                fontTypeface = ResourcesCompat.getFont(context, R.font.exo_bolditalic);
                break;
            case FontFrederickaGreat:
                fontTypeface = ResourcesCompat.getFont(context, R.font.frederickathegreat_regular);
                break;
            case FontGreatVibes:
                fontTypeface = ResourcesCompat.getFont(context, R.font.greatvibes_regular);
                break;
            case FontMarvel:
                fontTypeface = ResourcesCompat.getFont(context, R.font.marvel_regular);
                break;
            case FontMarvelBold:
                fontTypeface = ResourcesCompat.getFont(context, R.font.marvel_bold);
                break;
            case FontMarvelItalic:
                fontTypeface = ResourcesCompat.getFont(context, R.font.marvel_italic);
                break;
            case FontMarvelBoldItalic:
                fontTypeface = ResourcesCompat.getFont(context, R.font.marvel_bolditalic);
                break;
            case FontNixieOne:
                fontTypeface = ResourcesCompat.getFont(context, R.font.nixieone_regular);
                break;
            case FontOpenSans:
                fontTypeface = ResourcesCompat.getFont(context, R.font.opensans_regular);
                break;
            case FontOpenSansBold:
                fontTypeface = ResourcesCompat.getFont(context, R.font.opensans_bold);
                break;
            case FontOpenSansItalic:
                fontTypeface = ResourcesCompat.getFont(context, R.font.opensans_italic);
                break;
            case FontOpenSansBoldItalic:
                fontTypeface = ResourcesCompat.getFont(context, R.font.opensans_bolditalic);
                break;
            case FontOpenDyslexic:
                fontTypeface = ResourcesCompat.getFont(context, R.font.opendyslexic_regular);
                break;
            case FontOpenDyslexicBold:
                fontTypeface = ResourcesCompat.getFont(context, R.font.opendyslexic_bold);
                break;
            case FontOpenDyslexicItalic:
                fontTypeface = ResourcesCompat.getFont(context, R.font.opendyslexic_italic);
                break;
            case FontOpenDyslexicBoldItalic:
                fontTypeface = ResourcesCompat.getFont(context, R.font.opendyslexic_bolditalic);
                break;
            case FontReshan:
            case FontReshanHeader:
                fontTypeface = ResourcesCompat.getFont(context, R.font.reshanheader);
                break;
            case FontReshanMain:
            case FontReshanMainNew:
                fontTypeface = ResourcesCompat.getFont(context, R.font.reshanmain);
                break;
            case FontRoboto:
                fontTypeface = ResourcesCompat.getFont(context, R.font.roboto_regular);
                break;
            case FontRobotoBold:
                fontTypeface = ResourcesCompat.getFont(context, R.font.roboto_bold);
                break;
            case FontRobotoItalic:
                fontTypeface = ResourcesCompat.getFont(context, R.font.roboto_italic);
                break;
            case FontRobotoBoldItalic:
                fontTypeface = ResourcesCompat.getFont(context, R.font.roboto_bolditalic);
                break;
            case FontTangerine:
                fontTypeface = ResourcesCompat.getFont(context, R.font.tangerine_regular);
                break;
            case FontTangerineBold:
                fontTypeface = ResourcesCompat.getFont(context, R.font.tangerine_bold);
                break;
            case FontNotoSans:
                fontTypeface = ResourcesCompat.getFont(context, R.font.notosans_regular);
                break;
            case FontNotoSansBold:
                fontTypeface = ResourcesCompat.getFont(context, R.font.notosans_bold);
                break;
            case FontNotoSansItalic:
                fontTypeface = ResourcesCompat.getFont(context, R.font.notosans_italic);
                break;
            case FontNotoSansBoldItalic:
                fontTypeface = ResourcesCompat.getFont(context, R.font.notosans_bolditalic);
                break;
            case SystemSansSerif:
                fontTypeface = Typeface.SANS_SERIF;
                break;
            case SystemSerif:
                fontTypeface = Typeface.SERIF;
                break;
            case SystemMonospace:
                fontTypeface = Typeface.MONOSPACE;
                break;
            // Each declared constant has its own case above, so this branch runs only for a
            // constant declared without one, which then gets Lato Regular.
            default:
                fontTypeface = ResourcesCompat.getFont(context, R.font.lato_regular);
                break;
        }

        return fontTypeface;
    }

    /**
     * Matches the display name exactly and returns the first, regular-style entry; for example,
     * "Roboto" gives FontRoboto. An unmatched or null item yields FontLato instead of null.
     */
    @Nullable
    public static FontsDefinitions getFontByString(String item) {
        for (FontsDefinitions fontsDefinitions : FontsDefinitions.values()) {
            if (fontsDefinitions.getFontDisplayName().equals(item)) {
                return fontsDefinitions;
            }
        }
        return FontLato;
    }

    private static String getNameSuffix(MCFontStyle fontStyle) {
        String nameWithNewTypeDefinition;
        // Compared with equals against each of the four styles; any other value falls through to
        // Regular.
        if (fontStyle.equals(MCFontStyle.MCFontStyleRegular))
            nameWithNewTypeDefinition = Constants.FONT_REGULAR;
        else if (fontStyle.equals(MCFontStyle.MCFontStyleBold))
            nameWithNewTypeDefinition = Constants.FONT_BOLD;
        else if (fontStyle.equals(MCFontStyle.MCFontStyleItalic))
            nameWithNewTypeDefinition = Constants.FONT_ITALIC;
        else if (fontStyle.equals(MCFontStyle.MCFontStyleBoldItalic))
            nameWithNewTypeDefinition = Constants.FONT_BOLDITALIC;
        else
            nameWithNewTypeDefinition = Constants.FONT_REGULAR;
        return nameWithNewTypeDefinition;
    }

    public String getCarotaFontName() {
        return mCarotaFontName;
    }

    public String getFontDisplayName() {
        return mFontDisplayName;
    }

    public String getFontFamilyName() {
        return mFontFamilyName;
    }

    @Override
    public String toString() {
        return this.mName;
    }

    /**
     * Maps the stored style string by exact equality, so the order of the checks doesn't matter;
     * "BoldItalic" gives MCFontStyleBoldItalic and anything unrecognised gives Regular.
     */
    public MCFontStyle getFontStyle() {
        MCFontStyle style;

        if (mFontTypeName.equals(Constants.FONT_BOLD)) {
            style = MCFontStyle.MCFontStyleBold;
        } else if (mFontTypeName.equals(Constants.FONT_ITALIC)) {
            style = MCFontStyle.MCFontStyleItalic;
        } else if (mFontTypeName.equals(Constants.FONT_BOLDITALIC)) {
            style = MCFontStyle.MCFontStyleBoldItalic;
        } else {
            style = MCFontStyle.MCFontStyleRegular;
        }

        return style;
    }

    /**
     * Substring test on the constant name, so bold-italic entries count as bold too:
     * FontLatoBoldItalic gives true here and in isItalic.
     */
    public boolean isBold() {
        return this.name().contains(Constants.FONT_BOLD);
    }

    public boolean isItalic() {
        return name().contains(Constants.FONT_ITALIC);
    }


    /**
     * Holds the four style strings used as entry arguments and name suffixes; the fields are
     * private but readable from the enclosing enum, and the private constructor blocks instances.
     */
    public static class Constants {

        private static final String FONT_REGULAR = "Regular";
        private static final String FONT_ITALIC = "Italic";
        private static final String FONT_BOLD = "Bold";
        private static final String FONT_BOLDITALIC = "BoldItalic";

        private Constants() {
        }
    }

}
