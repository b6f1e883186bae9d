/*
 * Returns a new LineBreakConfig.Builder from its no-argument constructor.
 */
package unnamed;

import android.graphics.text.LineBreakConfig;

public abstract class LineBreakConfigFactory {
    public static LineBreakConfig.Builder newBuilder() {
        return new LineBreakConfig.Builder();
    }
}
