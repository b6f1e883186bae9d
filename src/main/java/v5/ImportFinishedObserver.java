/*
 * Lifts the touch block when the finished flag becomes true; false or null are ignored, so this
 * observer never blocks touches.
 */
package v5;

import androidx.lifecycle.Observer;

import com.evnenor.core.activities.MainActivity;

/**
 * A media import finished: touches are allowed again.
 */
public final class ImportFinishedObserver implements Observer<Boolean> {
    private final MainActivity activity;

    public ImportFinishedObserver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Boolean finished) {
        if (Boolean.TRUE.equals(finished)) {
            activity.setTouchBlocked(false);
        }
    }
}
