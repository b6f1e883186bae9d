package v5;

import androidx.lifecycle.Observer;

import com.evnenor.core.activities.MainActivity;

/**
 * An existing project was opened into the editor (rather than created): MainActivity binds to it.
 */
public final class ProjectOpenedObserver implements Observer<Boolean> {
    private final MainActivity activity;

    public ProjectOpenedObserver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Boolean opened) {
        if (Boolean.TRUE.equals(opened)) {
            activity.bindProject();
        }
    }
}
