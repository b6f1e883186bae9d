package v5;

import com.evnenor.core.activities.MainActivity;

/**
 * Told by de.FollowMeManager when this device starts or stops following: the editing features of the session are
 * worked out again.
 */
public final class FollowMeDelegate {
    private final MainActivity activity;

    public FollowMeDelegate(MainActivity activity) {
        this.activity = activity;
    }

    public void onFollowStateChanged(boolean following) {
        MainActivity.SessionController controller = activity.sessionController;
        if (controller != null) {
            controller.updateFeatures();
        }
    }
}
