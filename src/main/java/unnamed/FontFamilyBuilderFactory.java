/*
 * Starts a FontFamily.Builder with the given Font as the first font in the family.
 */
package unnamed;

import android.graphics.fonts.Font;
import android.graphics.fonts.FontFamily;

public abstract class FontFamilyBuilderFactory {
  public static FontFamily.Builder createFontFamilyBuilder(Font font) {
    return new FontFamily.Builder(font);
  }
}
