package toolbars;

import android.view.View;

import com.evnenor.core.fragments.FoldableToolbars.FloatingToolbarController;

/**
 * Layout change of the floating toolbar: a toolbar that grew or shrank is kept inside its bounds.
 */
public final class ToolbarLayoutListener implements View.OnLayoutChangeListener {
    private final FloatingToolbarController controller;

    public ToolbarLayoutListener(FloatingToolbarController controller) {
        this.controller = controller;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        controller.clampToolbarToBounds();
    }
}
