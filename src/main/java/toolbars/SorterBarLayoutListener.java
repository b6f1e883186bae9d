package toolbars;

import android.view.View;

import com.evnenor.core.fragments.FoldableToolbars.ControlBarController;

/**
 * Keeps the sorter bar on its side when its width changes, without animating.
 */
public final class SorterBarLayoutListener implements View.OnLayoutChangeListener {
    private final ControlBarController controller;

    public SorterBarLayoutListener(ControlBarController controller) {
        this.controller = controller;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        controller.setSorterPosition(controller.isSorterBarShifted(), false);
    }
}
