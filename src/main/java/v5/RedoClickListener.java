package v5;

import android.view.View;

import com.evnenor.core.activities.MainActivity;
import com.evnenor.tools.ToolsManager;

/**
 * The redo button of the older editor: redoes the last undone step through the tools manager, as the redo
 * shortcut does.
 */
public final class RedoClickListener implements View.OnClickListener {
    private final MainActivity activity;

    public RedoClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ((ToolsManager) ToolsManager.getInstance()).performRedo();
    }
}
