package activitysupport;

import androidx.lifecycle.Observer;

import com.evnenor.core.activities.CODESupportingActivity;

/**
 * A logout: clears the signed-in state and the cached user.
 */
public final class LogoutObserver implements Observer<Object> {
    private final CODESupportingActivity activity;

    public LogoutObserver(CODESupportingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object value) {
        activity.clearSession();
    }
}
