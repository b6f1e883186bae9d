package v5;

import androidx.lifecycle.Observer;

import com.evnenor.core.activities.MainActivity;

/**
 * The timeline visibility of the workspace: a hidden timeline is closed unless it records.
 */
public final class TimelineVisibilityObserver implements Observer<Boolean> {
    private final MainActivity activity;

    public TimelineVisibilityObserver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Boolean visible) {
        if (!Boolean.TRUE.equals(visible)) {
            activity.stopTimelineIfIdle();
        }
    }
}
