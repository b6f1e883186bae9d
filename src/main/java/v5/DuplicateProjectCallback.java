package v5;

import c6.Callback;
import com.evnenor.core.activities.MainActivity;

/**
 * Run once playback or recording stopped for a duplication: the project is saved as a copy, its name followed by the
 * suffix, and stays open.
 */
public final class DuplicateProjectCallback implements Callback {
    private final MainActivity activity;
    private final String suffix;

    public DuplicateProjectCallback(MainActivity activity, String suffix) {
        this.activity = activity;
        this.suffix = suffix;
    }

    @Override
    public void onComplete() {
        String name = activity.project != null ? activity.project.getName() : null;
        activity.projectSaveViewModel.save(true, (name != null ? name : "") + suffix);
    }
}
