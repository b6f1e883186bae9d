package v5;

import androidx.lifecycle.Observer;
import com.evnenor.core.activities.MainActivity;
import u6.ProjectStorage;

/**
 * The folder the project is kept in while it is edited: remembered, so the project can be reopened or duplicated.
 */
public final class SaveRecoveryObserver implements Observer<String> {
    private final MainActivity activity;

    public SaveRecoveryObserver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(String path) {
        if (path != null && !path.isEmpty()) {
            ProjectStorage.getInstance().setRecoveryPath(path);
        }
    }
}
