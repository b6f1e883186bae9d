package activitysupport;

import androidx.lifecycle.Observer;

import com.evnenor.core.activities.CODESupportingActivity;

/**
 * A finished login: marks the device signed in and the session logged in.
 */
public final class LoginObserver implements Observer<Object> {
    private final CODESupportingActivity activity;

    public LoginObserver(CODESupportingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object value) {
        activity.refreshDeviceState();
    }
}
