package v5;

import androidx.lifecycle.Observer;

import com.evnenor.core.activities.MainActivity;
import com.evnenor.workspaces.ProjectEditingFeature;

import java.util.List;

/**
 * The features the feature view model locks: the toolbars of the session are worked out again.
 */
public final class LockedFeaturesObserver implements Observer<List<ProjectEditingFeature>> {
    private final MainActivity activity;

    public LockedFeaturesObserver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(List<ProjectEditingFeature> features) {
        activity.notifySessionChanged();
    }
}
