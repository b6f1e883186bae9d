package toolbars;

import android.view.View;

import com.evnenor.gui.animations.IResizeAnimation;
import com.evnenor.core.fragments.FoldableToolbars.ControlBarController;

/**
 * End of the player bar's slide toward the sorter: the two bars now stand side by side, so they take the merged
 * (collapsed) look and the player bar is placed against the sorter.
 */
public final class PlayerBarShiftListener implements IResizeAnimation.OnResizeAnimationFinish {
    private final ControlBarController controller;

    public PlayerBarShiftListener(ControlBarController controller) {
        this.controller = controller;
    }

    @Override
    public void onFinished(View view) {
        ControlBarController.applyBarBackgrounds(controller);
        controller.positionPlayerBar();
    }
}
