/*
 * Hooks the control bar's placement into Android's layout pass: each layout change of the watched
 * view calls the shared controller's placement method.
 */
package toolbars;

import android.view.View;

import com.evnenor.core.fragments.FoldableToolbars.ControlBarController;

/**
 * Places the player bar again whenever its layout changes.
 */
public final class PlayerBarLayoutListener implements View.OnLayoutChangeListener {
    private final ControlBarController controller;

    public PlayerBarLayoutListener(ControlBarController controller) {
        this.controller = controller;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // The new and old bounds go unused; placement is worked out from the controller's own
        // state.
        controller.positionPlayerBar();
    }
}
