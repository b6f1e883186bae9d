package toolbars;

import android.view.View;

import com.evnenor.gui.animations.IResizeAnimation;
import com.evnenor.core.fragments.FoldableToolbars.ControlBarController;

/**
 * The slide buttons have collapsed and the small sorter button is back: the sorter bar is narrower now, so the
 * player bar is placed again in the room it left.
 */
public final class SorterCollapseListener implements IResizeAnimation.OnResizeAnimationFinish {
    private final ControlBarController controller;

    public SorterCollapseListener(ControlBarController controller) {
        this.controller = controller;
    }

    @Override
    public void onFinished(View view) {
        controller.positionPlayerBar();
    }
}
