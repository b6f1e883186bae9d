package toolbar;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;
import com.evnenor.core.fragments.FoldableToolbars.FloatingToolbarController;
import com.evnenor.core.fragments.FoldableToolbars.FloatingToolbarController_ViewBinding;

/**
 * Debounced click listener that the view binding sets on this view; a click runs {@code onShapeShadowButton} on the FloatingToolbarController.
 */
public final class ShapeShadowClickListener extends DebouncingOnClickListener {
    private final FloatingToolbarController target;

    public ShapeShadowClickListener(FloatingToolbarController_ViewBinding binding, FloatingToolbarController target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onShapeShadowButton();
    }
}
