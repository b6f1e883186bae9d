package v5;

import androidx.lifecycle.Observer;

import com.evnenor.core.activities.MainActivity;

/**
 * The project view model closed the project: the editor closes.
 */
public final class ProjectClosedObserver implements Observer<Boolean> {
    private final MainActivity activity;

    public ProjectClosedObserver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Boolean closed) {
        if (Boolean.TRUE.equals(closed)) {
            activity.closeProject();
        }
    }
}
