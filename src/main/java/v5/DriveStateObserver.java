package v5;

import androidx.lifecycle.Observer;
import com.evnenor.core.activities.MainActivity;
import e6.DriveState;

/**
 * Whether the drive can take invites changed: the session views (with the invite button) are brought up to date.
 */
public final class DriveStateObserver implements Observer<DriveState> {
    private final MainActivity activity;

    public DriveStateObserver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(DriveState state) {
        activity.refreshSessionUi();
    }
}
