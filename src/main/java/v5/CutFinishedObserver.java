package v5;

import androidx.lifecycle.Observer;

import com.evnenor.core.activities.MainActivity;

/**
 * Cutting the timeline finished: the timeline duration is shown again.
 */
public final class CutFinishedObserver implements Observer<Object> {
    private final MainActivity activity;

    public CutFinishedObserver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object cutResult) {
        activity.refreshTimelineDuration();
    }
}
