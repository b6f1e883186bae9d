/*
 * Ignores the emitted value, so every change the source emits, whatever it carries, makes the
 * activity reload its data.
 */
package activitysupport;

import androidx.lifecycle.Observer;

import com.evnenor.core.activities.CODESupportingActivity;

/**
 * A refresh request from Discover: reloads the presentations.
 */
public final class RefreshObserver implements Observer<Object> {
    private final CODESupportingActivity activity;

    public RefreshObserver(CODESupportingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object value) {
        // Runs again for each emission, even when the same value is emitted twice.
        activity.reloadData();
    }
}
