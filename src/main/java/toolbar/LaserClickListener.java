package toolbar;

import android.view.View;
import android.widget.ImageView;
import butterknife.internal.DebouncingOnClickListener;
import com.evnenor.core.fragments.FoldableToolbars.StaticToolbarController;
import com.evnenor.core.fragments.FoldableToolbars.StaticToolbarController_ViewBinding;

/**
 * Debounced click listener that the view binding sets on this view; a click runs {@code onLaserTool} on the StaticToolbarController.
 */
public final class LaserClickListener extends DebouncingOnClickListener {
    private final StaticToolbarController target;

    public LaserClickListener(StaticToolbarController_ViewBinding binding, StaticToolbarController target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onLaserTool((ImageView) v);
    }
}
