package v5;

import androidx.lifecycle.Observer;

import com.evnenor.core.activities.MainActivity;
import com.evnenor.utility.permissions.PermissionsUtility;

/**
 * Permissions were granted from the permissions help: the requests that waited for them go on.
 */
public final class PermissionsGrantedObserver implements Observer<Boolean> {
    private final MainActivity activity;

    public PermissionsGrantedObserver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Boolean granted) {
        if (Boolean.TRUE.equals(granted)) {
            PermissionsUtility.resumePendingRequests(activity);
        }
    }
}
