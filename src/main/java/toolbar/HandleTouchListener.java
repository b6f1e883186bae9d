package toolbar;

import android.view.MotionEvent;
import android.view.View;
import com.evnenor.core.fragments.FoldableToolbars.FloatingToolbarController;
import com.evnenor.core.fragments.FoldableToolbars.FloatingToolbarController_ViewBinding;

/**
 * Touch listener that the view binding sets on this view; each touch event goes to {@code onHandleTouch} on the FloatingToolbarController.
 */
public final class HandleTouchListener implements View.OnTouchListener {
    private final FloatingToolbarController target;

    public HandleTouchListener(FloatingToolbarController_ViewBinding binding, FloatingToolbarController target) {
        this.target = target;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return target.onHandleTouch(event);
    }
}
