package v5;

import androidx.lifecycle.Observer;

import com.evnenor.core.activities.MainActivity;

/**
 * The session asks for the microphone: MainActivity shows the collaboration audio dialog.
 */
public final class PermissionRequestObserver implements Observer<Boolean> {
    private final MainActivity activity;

    public PermissionRequestObserver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Boolean requested) {
        if (Boolean.TRUE.equals(requested)) {
            activity.showCollaborationAudioDialog();
        }
    }
}
