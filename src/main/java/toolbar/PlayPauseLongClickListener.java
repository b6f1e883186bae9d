package toolbar;

import android.view.View;
import com.evnenor.core.fragments.FoldableToolbars.ControlBarController;
import com.evnenor.core.fragments.FoldableToolbars.ControlBarController_ViewBinding;
import com.evnenor.gui.CustomStatableImageView;

/**
 * Long-click listener that the view binding sets on this view; a long click runs {@code onPlayPauseLongClick} on the ControlBarController.
 */
public final class PlayPauseLongClickListener implements View.OnLongClickListener {
    private final ControlBarController target;

    public PlayPauseLongClickListener(ControlBarController_ViewBinding binding, ControlBarController target) {
        this.target = target;
    }

    @Override
    public boolean onLongClick(View v) {
        return target.onPlayPauseLongClick((CustomStatableImageView) v);
    }
}
