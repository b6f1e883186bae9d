package v5;

import androidx.lifecycle.Observer;

import com.evnenor.core.activities.MainActivity;

/**
 * The session connection is back: touches are allowed again and the toolbars worked out again.
 */
public final class ReconnectedObserver implements Observer<Boolean> {
    private final MainActivity activity;

    public ReconnectedObserver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Boolean reconnected) {
        if (Boolean.TRUE.equals(reconnected)) {
            activity.setTouchBlocked(false);
            activity.notifySessionChanged();
        }
    }
}
