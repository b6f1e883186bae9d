/*
 * Enables or disables the activity's undo button from a LiveData flag, looking the button up again
 * on every change and skipping the change when the layout has none.
 */
package v5;

import android.view.View;

import androidx.lifecycle.Observer;

import com.evnenor.core.activities.MainActivity;
import com.evnenor.evnenor.R;

/**
 * Whether there is something to undo: enables the undo button.
 */
public final class UndoStateObserver implements Observer<Boolean> {
    private final MainActivity activity;

    public UndoStateObserver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Boolean canUndo) {
        View undoButton = activity.findViewById(R.id.undo_button);
        if (undoButton != null) {
            // A null value counts as false, so the button is disabled.
            undoButton.setEnabled(Boolean.TRUE.equals(canUndo));
        }
    }
}
