package toolbar;

import android.view.View;
import android.widget.ImageView;
import butterknife.internal.DebouncingOnClickListener;
import com.evnenor.core.fragments.FoldableToolbars.FloatingToolbarController;
import com.evnenor.core.fragments.FoldableToolbars.FloatingToolbarController_ViewBinding;

/**
 * Debounced click listener that the view binding sets on this view; a click runs {@code onPenWidthButton} on the FloatingToolbarController.
 */
public final class PenWidthClickListener extends DebouncingOnClickListener {
    private final FloatingToolbarController target;

    public PenWidthClickListener(FloatingToolbarController_ViewBinding binding, FloatingToolbarController target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onPenWidthButton((ImageView) v);
    }
}
