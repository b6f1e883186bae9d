package v5;

import androidx.lifecycle.Observer;

import com.evnenor.core.activities.MainActivity;

/**
 * Saving progress: touches are blocked, with a progress bar, while it runs.
 */
public final class SaveProgressObserver implements Observer<Integer> {
    private final MainActivity activity;

    public SaveProgressObserver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Integer progress) {
        if (progress != null) {
            activity.setTouchesDisabled(true, true);
        }
    }
}
