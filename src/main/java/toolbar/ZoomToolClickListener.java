package toolbar;

import android.view.View;
import android.widget.ImageView;
import butterknife.internal.DebouncingOnClickListener;
import com.evnenor.core.fragments.FoldableToolbars.StaticToolbarController;
import com.evnenor.core.fragments.FoldableToolbars.StaticToolbarController_ViewBinding;

/**
 * Debounced click listener that the view binding sets on this view; a click runs {@code onZoomTool} on the StaticToolbarController.
 */
public final class ZoomToolClickListener extends DebouncingOnClickListener {
    private final StaticToolbarController target;

    public ZoomToolClickListener(StaticToolbarController_ViewBinding binding, StaticToolbarController target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onZoomTool((ImageView) v);
    }
}
