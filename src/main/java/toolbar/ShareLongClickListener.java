package toolbar;

import android.view.View;
import com.evnenor.core.fragments.FoldableToolbars.NavigationBarController;
import com.evnenor.core.fragments.FoldableToolbars.NavigationBarController_ViewBinding;

/**
 * Long-click listener that the view binding sets on this view; a long click runs {@code onShareButtonLongClick} on the NavigationBarController.
 */
public final class ShareLongClickListener implements View.OnLongClickListener {
    private final NavigationBarController target;

    public ShareLongClickListener(NavigationBarController_ViewBinding binding, NavigationBarController target) {
        this.target = target;
    }

    @Override
    public boolean onLongClick(View v) {
        return target.onShareButtonLongClick();
    }
}
