package screens;

import android.view.View;

import toolbars.ControlBarHost;

/**
 * The editor screen as its control bar sees it: the content view spans the screen's content area, and the bar
 * centres its player bar against that view's width.
 */
public abstract class MainScreenController implements ControlBarHost {
    public final View mContentView;

    protected MainScreenController(View contentView) {
        this.mContentView = contentView;
    }
}
