/*
 * Copies the redo flag onto the redo button's enabled state each time the flag changes.
 */
package v5;

import android.view.View;

import androidx.lifecycle.Observer;

import com.evnenor.core.activities.MainActivity;
import com.evnenor.evnenor.R;

/**
 * Whether there is something to redo: enables the redo button.
 */
public final class RedoStateObserver implements Observer<Boolean> {
    private final MainActivity activity;

    public RedoStateObserver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Boolean canRedo) {
        // The button is looked up on every change rather than kept, so a layout without it is
        // skipped by the null check.
        View redoButton = activity.findViewById(R.id.redo_button);
        if (redoButton != null) {
            // A null flag disables the button, just as false does.
            redoButton.setEnabled(Boolean.TRUE.equals(canRedo));
        }
    }
}
