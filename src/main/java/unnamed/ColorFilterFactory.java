/*
 * Returns a new BlendModeColorFilter that applies color with the given blend mode.
 */
package unnamed;

import android.graphics.BlendMode;
import android.graphics.BlendModeColorFilter;

public abstract class ColorFilterFactory {
    public static BlendModeColorFilter newBlendModeFilter(int color, BlendMode mode) {
        return new BlendModeColorFilter(color, mode);
    }
}
