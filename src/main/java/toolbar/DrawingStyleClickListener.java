package toolbar;

import android.view.View;
import android.widget.ImageView;
import butterknife.internal.DebouncingOnClickListener;
import com.evnenor.core.fragments.FoldableToolbars.FloatingToolbarController;
import com.evnenor.core.fragments.FoldableToolbars.FloatingToolbarController_ViewBinding;

/**
 * Debounced click listener that the view binding sets on this view; a click runs {@code onDrawingStyleChoiceButton} on the FloatingToolbarController.
 */
public final class DrawingStyleClickListener extends DebouncingOnClickListener {
    private final FloatingToolbarController target;

    public DrawingStyleClickListener(FloatingToolbarController_ViewBinding binding, FloatingToolbarController target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onDrawingStyleChoiceButton((ImageView) v);
    }
}
