package v5;

import androidx.lifecycle.Observer;

import com.evnenor.core.activities.MainActivity;

import i5.Role;

/**
 * The role of this device in the session: the toolbars are worked out again, and pending restrictions shown.
 */
public final class RoleObserver implements Observer<Role> {
    private final MainActivity activity;

    public RoleObserver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Role role) {
        activity.notifySessionChanged();
        activity.showRestrictionsIfNeeded();
    }
}
