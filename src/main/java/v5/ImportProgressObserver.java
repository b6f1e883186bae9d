package v5;

import androidx.lifecycle.Observer;

import com.evnenor.core.activities.MainActivity;

/**
 * A media import in progress: touches are blocked, with a progress bar, until it ends.
 */
public final class ImportProgressObserver implements Observer<Boolean> {
    private final MainActivity activity;

    public ImportProgressObserver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Boolean importing) {
        activity.setTouchesDisabled(Boolean.TRUE.equals(importing), true);
    }
}
