package tooltips;

import android.graphics.Point;
import android.view.View;

/**
 * Keeps the offset at which a tooltip points at the rec type button: an anchor in the left half of its parent gets the
 * left offset and downset, one in the right half the right ones, worked out again at each layout.
 */
public final class RecTypeTooltipOffset implements View.OnLayoutChangeListener {
    private final int offsetLeft;
    private final int downsetLeft;
    private final int offsetRight;
    private final int downsetRight;
    public final Point offset = new Point();

    public RecTypeTooltipOffset(int offsetLeft, int downsetLeft, int offsetRight, int downsetRight) {
        this.offsetLeft = offsetLeft;
        this.downsetLeft = downsetLeft;
        this.offsetRight = offsetRight;
        this.downsetRight = downsetRight;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        View parent = (View) v.getParent();
        boolean inLeftHalf = parent == null || (left + right) / 2 < parent.getWidth() / 2;
        if (inLeftHalf) {
            offset.set(offsetLeft, downsetLeft);
        } else {
            offset.set(offsetRight, downsetRight);
        }
    }
}
