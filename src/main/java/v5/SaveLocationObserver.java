package v5;

import androidx.lifecycle.Observer;

import com.evnenor.core.activities.MainActivity;

import java.io.File;

import u6.ProjectPaths;

/**
 * Where the project is saved: later saves of the editor go there.
 */
public final class SaveLocationObserver implements Observer<String> {
    private final MainActivity activity;

    public SaveLocationObserver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(String location) {
        ProjectPaths.setSavePath(location != null && !location.isEmpty() ? new File(location) : null);
    }
}
