package graphics;

import android.graphics.Typeface;
import android.view.Gravity;

import com.evnenor.core.types.MCFontStyle;
import com.evnenor.tools.texttool.model.enums.AlignmentType;

/**
 * Turns a text puppet's font style and alignment into the Typeface style and gravity of an
 * Android text view.
 */
public class TextStyleConverter
{
    /**
     * The bold and italic flags have the same bits as Typeface.BOLD and Typeface.ITALIC; the
     * underline flag has no typeface style and is left out.
     */
    public static int toTypefaceStyle(MCFontStyle style)
    {
        return style.getValue() & Typeface.BOLD_ITALIC;
    }

    /**
     * Text is always anchored at the top; justified text keeps the start gravity, as a text view
     * does not justify.
     */
    public static int toGravity(AlignmentType alignment)
    {
        switch (alignment)
        {
            case Center:
                return Gravity.CENTER_HORIZONTAL | Gravity.TOP;
            case Right:
                return Gravity.RIGHT | Gravity.TOP;
            default:
                return Gravity.LEFT | Gravity.TOP;
        }
    }
}
