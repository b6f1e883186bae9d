package toolbar;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;
import com.evnenor.core.fragments.FoldableToolbars.DiscoverPlayerToolbar;
import com.evnenor.core.fragments.FoldableToolbars.DiscoverPlayerToolbar_ViewBinding;

/**
 * Debounced click listener that the view binding sets on this view; a click runs {@code onSlidesClick} on the DiscoverPlayerToolbar.
 */
public final class SlidesClickListener extends DebouncingOnClickListener {
    private final DiscoverPlayerToolbar target;

    public SlidesClickListener(DiscoverPlayerToolbar_ViewBinding binding, DiscoverPlayerToolbar target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onSlidesClick();
    }
}
