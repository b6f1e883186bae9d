package toolbar;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;
import com.evnenor.core.fragments.FoldableToolbars.NavigationBarController;
import com.evnenor.core.fragments.FoldableToolbars.NavigationBarController_ViewBinding;

/**
 * Debounced click listener that the view binding sets on this view; a click runs {@code onProjectNameClick} on the NavigationBarController.
 */
public final class ShrankProjectClickListener extends DebouncingOnClickListener {
    private final NavigationBarController target;

    public ShrankProjectClickListener(NavigationBarController_ViewBinding binding, NavigationBarController target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onProjectNameClick(v);
    }
}
