package activitysupport;

import androidx.lifecycle.Observer;

import com.evnenor.core.activities.CODESupportingActivity;

/**
 * Trial availability from Discover: shows the free-trial button, or the project name views.
 */
public final class TrialObserver implements Observer<Object> {
    private final CODESupportingActivity activity;

    public TrialObserver(CODESupportingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object value) {
        activity.setTrialViewsVisible(Boolean.TRUE.equals(value));
    }
}
