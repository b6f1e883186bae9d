package toolbars;

import android.view.View;

import com.evnenor.gui.animations.IResizeAnimation;
import com.evnenor.core.fragments.FoldableToolbars.ControlBarController;

/**
 * The small sorter button has shrunk away while the slide buttons came in: the sorter bar is wider now, so the
 * player bar is placed again to keep clear of it.
 */
public final class SorterExpandListener implements IResizeAnimation.OnResizeAnimationFinish {
    private final ControlBarController controller;

    public SorterExpandListener(ControlBarController controller) {
        this.controller = controller;
    }

    @Override
    public void onFinished(View view) {
        controller.positionPlayerBar();
    }
}
