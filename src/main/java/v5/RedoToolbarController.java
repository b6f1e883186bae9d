package v5;

import android.view.View;

import com.evnenor.core.activities.MainActivity;
import com.evnenor.tools.undotool.IOnUpdateListener;
import com.evnenor.tools.undotool.UndoRedoManager;

/**
 * The redo bar of the older editor: the undo manager shows the redo button while something can be redone and
 * disables it while an operation runs.
 */
public final class RedoToolbarController implements IOnUpdateListener {
    private final MainActivity activity;
    private final View redoButton;

    public RedoToolbarController(MainActivity activity, View redoButton) {
        this.activity = activity;
        this.redoButton = redoButton;
        UndoRedoManager.getInstance().updateListener = this;
    }

    @Override
    public void setVisibility(int visibility) {
        activity.runOnUiThread(() -> redoButton.setVisibility(visibility));
    }

    @Override
    public void setEnabled(boolean enabled) {
        activity.runOnUiThread(() -> redoButton.setEnabled(enabled));
    }
}
