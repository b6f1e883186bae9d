/*
 * Starts a Typeface.CustomFallbackBuilder with the given FontFamily as the first family in its
 * fallback chain.
 */
package unnamed;

import android.graphics.Typeface;
import android.graphics.fonts.FontFamily;

public abstract class CustomFallbackBuilderFactory {
  public static Typeface.CustomFallbackBuilder createTypefaceCustomFallbackBuilder(FontFamily family) {
    return new Typeface.CustomFallbackBuilder(family);
  }
}
