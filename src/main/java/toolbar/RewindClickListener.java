package toolbar;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;
import com.evnenor.core.fragments.FoldableToolbars.ControlBarController;
import com.evnenor.core.fragments.FoldableToolbars.ControlBarController_ViewBinding;

/**
 * Debounced click listener that the view binding sets on this view; a click runs {@code onRewindButton} on the ControlBarController.
 */
public final class RewindClickListener extends DebouncingOnClickListener {
    private final ControlBarController target;

    public RewindClickListener(ControlBarController_ViewBinding binding, ControlBarController target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onRewindButton();
    }
}
