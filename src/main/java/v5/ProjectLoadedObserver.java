package v5;

import androidx.lifecycle.Observer;

import com.evnenor.core.activities.MainActivity;

/**
 * The project's content finished loading: the slide position and the timeline duration are shown for it.
 */
public final class ProjectLoadedObserver implements Observer<Boolean> {
    private final MainActivity activity;

    public ProjectLoadedObserver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Boolean loaded) {
        if (Boolean.TRUE.equals(loaded)) {
            activity.updateSlidePosition();
            activity.refreshTimelineDuration();
        }
    }
}
