package v5;

import androidx.lifecycle.Observer;

import com.evnenor.core.activities.MainActivity;

/**
 * This device was removed from the session: the editor leaves the project.
 */
public final class KickEventObserver implements Observer<Boolean> {
    private final MainActivity activity;

    public KickEventObserver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Boolean kicked) {
        if (Boolean.TRUE.equals(kicked)) {
            activity.startDeferredSave(false);
        }
    }
}
