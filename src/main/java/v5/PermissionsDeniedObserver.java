package v5;

import androidx.lifecycle.Observer;

import com.evnenor.core.activities.MainActivity;

/**
 * Permissions were denied: the permissions help is shown, which tells how to allow them in the settings.
 */
public final class PermissionsDeniedObserver implements Observer<Boolean> {
    private final MainActivity activity;

    public PermissionsDeniedObserver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Boolean denied) {
        if (Boolean.TRUE.equals(denied)) {
            activity.showStorageHelp();
        }
    }
}
