package v5;

import androidx.lifecycle.Observer;

import com.evnenor.core.activities.MainActivity;

/**
 * Storage work in progress: touches are blocked, with a progress bar, until it ends.
 */
public final class StorageProgressObserver implements Observer<Boolean> {
    private final MainActivity activity;

    public StorageProgressObserver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Boolean busy) {
        activity.setTouchesDisabled(Boolean.TRUE.equals(busy), true);
    }
}
