package v5;

import androidx.lifecycle.Observer;

import com.evnenor.core.activities.MainActivity;
import com.evnenor.workspaces.ProjectEditingFeature;

import java.util.List;

/**
 * The features the feature view model hides: the toolbars of the session are worked out again.
 */
public final class HiddenFeaturesObserver implements Observer<List<ProjectEditingFeature>> {
    private final MainActivity activity;

    public HiddenFeaturesObserver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(List<ProjectEditingFeature> features) {
        activity.notifySessionChanged();
    }
}
