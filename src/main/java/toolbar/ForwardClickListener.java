package toolbar;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;
import com.evnenor.core.fragments.FoldableToolbars.ControlBarController;
import com.evnenor.core.fragments.FoldableToolbars.ControlBarController_ViewBinding;

/**
 * Debounced click listener that the view binding sets on this view; a click runs {@code onRecForwardButton} on the ControlBarController.
 */
public final class ForwardClickListener extends DebouncingOnClickListener {
    private final ControlBarController target;

    public ForwardClickListener(ControlBarController_ViewBinding binding, ControlBarController target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onRecForwardButton();
    }
}
