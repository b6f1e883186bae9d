/*
 * Blocks touches when the started flag becomes true; false or null leave the state unchanged, so
 * unblocking is left to other observers.
 */
package v5;

import androidx.lifecycle.Observer;

import com.evnenor.core.activities.MainActivity;

/**
 * A media import started: touches are blocked.
 */
public final class ImportStartedObserver implements Observer<Boolean> {
    private final MainActivity activity;

    public ImportStartedObserver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Boolean started) {
        if (Boolean.TRUE.equals(started)) {
            activity.setTouchBlocked(true);
        }
    }
}
