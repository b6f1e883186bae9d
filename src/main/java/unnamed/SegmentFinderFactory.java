/*
 * Returns a new GraphemeClusterSegmentFinder over text, with paint passed as the constructor's
 * second argument.
 */
package unnamed;

import android.text.GraphemeClusterSegmentFinder;
import android.text.TextPaint;

public abstract class SegmentFinderFactory {
    public static GraphemeClusterSegmentFinder newGraphemeFinder(CharSequence text, TextPaint paint) {
        return new GraphemeClusterSegmentFinder(text, paint);
    }
}
