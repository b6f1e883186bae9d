/*
 * Starts a Font.Builder from an existing Font, so it begins with that font's values.
 */
package unnamed;

import android.graphics.fonts.Font;

public abstract class FontBuilderFactory {
  public static Font.Builder createFontBuilder(Font font) {
    return new Font.Builder(font);
  }
}
