package cf;

import android.view.View;

/**
 * Lines the floating toolbar up again with its anchor each time the static toolbar is laid out.
 */
public final class AlignLayoutListener implements View.OnLayoutChangeListener {
    private final ToolbarManager toolbars;
    private final View anchor;

    public AlignLayoutListener(ToolbarManager toolbars, View anchor) {
        this.toolbars = toolbars;
        this.anchor = anchor;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop,
                               int oldRight, int oldBottom) {
        toolbars.alignTo(anchor);
    }
}
