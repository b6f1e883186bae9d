package v5;

import androidx.lifecycle.Observer;

import com.evnenor.core.activities.MainActivity;

/**
 * Saving finished: touches are allowed again, and the project is closed when the save was for leaving.
 */
public final class SaveFinishedObserver implements Observer<Boolean> {
    private final MainActivity activity;

    public SaveFinishedObserver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Boolean close) {
        activity.setTouchesDisabled(false, false);
        if (Boolean.TRUE.equals(close)) {
            activity.closeProject();
        }
    }
}
