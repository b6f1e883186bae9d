package toolbar;

import android.view.View;
import com.evnenor.core.fragments.FoldableToolbars.ControlBarController;
import com.evnenor.core.fragments.FoldableToolbars.ControlBarController_ViewBinding;

/**
 * Long-click listener that the view binding sets on this view; a long click runs {@code onRecordLongClick} on the ControlBarController.
 */
public final class RecordLongClickListener implements View.OnLongClickListener {
    private final ControlBarController target;

    public RecordLongClickListener(ControlBarController_ViewBinding binding, ControlBarController target) {
        this.target = target;
    }

    @Override
    public boolean onLongClick(View v) {
        return target.onRecordLongClick();
    }
}
