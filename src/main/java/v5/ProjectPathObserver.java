package v5;

import androidx.lifecycle.Observer;
import com.evnenor.core.activities.MainActivity;
import u6.ProjectPaths;

/**
 * The path of the project in the collaboration session: the project is opened from there from now on.
 */
public final class ProjectPathObserver implements Observer<String> {
    private final MainActivity activity;

    public ProjectPathObserver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(String path) {
        if (path != null && !path.isEmpty()) {
            ProjectPaths.openPath = path;
        }
    }
}
