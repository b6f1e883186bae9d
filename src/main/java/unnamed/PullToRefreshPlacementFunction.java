/*
 * Compose placement callback for pull-to-refresh. The constructor captures a placeable, the
 * refresh state, an enabled flag, two floats and a shape. Each invoke passes these unchanged,
 * along with the PlacementScope it receives, to PullToRefreshDefaults.d and returns that call's
 * result.
 */
package unnamed;

import androidx.compose.material3.pulltorefresh.PullToRefreshDefaults;
import androidx.compose.material3.pulltorefresh.PullToRefreshState;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.layout.Placeable;

import kotlin.jvm.functions.Function1;

public final class PullToRefreshPlacementFunction implements Function1 {

    public final Placeable placeable;
    public final PullToRefreshState pullToRefreshState;
    public final boolean enabled;
    public final float threshold;
    public final float indicatorOffset;
    public final Shape shape;

    public PullToRefreshPlacementFunction(Placeable placeable,
        PullToRefreshState pullToRefreshState, boolean enabled, float threshold,
        float indicatorOffset, Shape shape) {
        this.placeable = placeable;
        this.pullToRefreshState = pullToRefreshState;
        this.enabled = enabled;
        this.threshold = threshold;
        this.indicatorOffset = indicatorOffset;
        this.shape = shape;
    }

    @Override
    public final Object invoke(Object p1) {
        // The argument must be a Placeable.PlacementScope, and any other type fails the cast with
        // ClassCastException.
        return PullToRefreshDefaults.d(placeable, pullToRefreshState, enabled, threshold, indicatorOffset, shape, (Placeable.PlacementScope) p1);
    }
}
