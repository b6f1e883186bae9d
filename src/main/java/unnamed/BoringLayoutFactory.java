/*
 * Returns a new BoringLayout, passing all eleven arguments to its constructor unchanged and in the
 * same order.
 */
package unnamed;

import android.text.BoringLayout;
import android.text.Layout;
import android.text.TextPaint;
import android.text.TextUtils;

public abstract class BoringLayoutFactory {
    public static BoringLayout newBoringLayout(CharSequence text, TextPaint paint, int width, Layout.Alignment alignment,
                                        float spacingMultiplier, float spacingAdd, BoringLayout.Metrics metrics,
                                        boolean includePad, TextUtils.TruncateAt ellipsize, int width2,
                                        boolean hasEllipsis) {
        // Two int widths are taken, width third and width2 tenth, so the compiler cannot catch a
        // swap at a call site.
        return new BoringLayout(text, paint, width, alignment, spacingMultiplier, spacingAdd,
                metrics, includePad, ellipsize, width2, hasEllipsis);
    }
}
