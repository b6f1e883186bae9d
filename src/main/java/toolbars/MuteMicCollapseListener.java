package toolbars;

import android.view.View;

import com.evnenor.gui.animations.IResizeAnimation;
import com.evnenor.core.fragments.FoldableToolbars.ControlBarController;

/**
 * The mute button has collapsed for lack of room: the separator beside it goes too.
 */
public final class MuteMicCollapseListener implements IResizeAnimation.OnResizeAnimationFinish {
    private final ControlBarController controller;

    public MuteMicCollapseListener(ControlBarController controller) {
        this.controller = controller;
    }

    @Override
    public void onFinished(View view) {
        controller.mMuteMicSeparator.setVisibility(View.GONE);
    }
}
