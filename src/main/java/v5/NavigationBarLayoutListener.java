/*
 * On each layout pass of the watched view, recomputes the navigation bar's rectangle relative to
 * the overlay's parent and hands it to the overlay; the bounds passed in are not used.
 */
package v5;

import android.view.View;

import com.evnenor.core.activities.MainActivity;

/**
 * Keeps the follow-me cover over the navigation bar whenever the bar is laid out again.
 */
public final class NavigationBarLayoutListener implements View.OnLayoutChangeListener {
    private final MainActivity activity;
    private final View navigationBar;
    private final p8.NavigationBarOverlay overlay;

    public NavigationBarLayoutListener(MainActivity activity, View navigationBar, p8.NavigationBarOverlay overlay) {
        this.activity = activity;
        this.navigationBar = navigationBar;
        this.overlay = overlay;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop,
                               int oldRight, int oldBottom) {
        // Both positions are read in window coordinates, so subtracting them gives the bar's
        // offset inside the overlay's parent.
        int[] barLocation = new int[2];
        int[] parentLocation = new int[2];
        navigationBar.getLocationInWindow(barLocation);
        ((View) overlay.getParent()).getLocationInWindow(parentLocation);
        // Example: bar at (40, 900), parent at (0, 100), bar size 1000×120, so x=40, y=800, and
        // cover gets (40, 800, 1040, 920).
        int x = barLocation[0] - parentLocation[0];
        int y = barLocation[1] - parentLocation[1];
        overlay.cover(x, y, x + navigationBar.getWidth(), y + navigationBar.getHeight());
    }
}
